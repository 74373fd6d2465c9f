/*
 * Each time the base listener calls loadMore, starts a LoadMoreTask for this tab's endpoint,
 * category id and current page on NMobThreadPool's executor.
 */
package dealscroll;

import app.ui.scroll.EndlessRecyclerScrollListener;
import dealtask.LoadMoreTask;

import com.calberen.utils.NMobThreadPool;

/**
 * Loads the next page of a deals tab when its list nears the end. The result comes back as a
 * DealItemsAvailableEvent for the tab's category, as the first page does.
 */
public class DealScrollListener extends EndlessRecyclerScrollListener {

    private final String apiEndPoint;

    /**
     * Passed unchanged to every LoadMoreTask this listener starts.
     */
    private final long categoryId;

    public DealScrollListener(String apiEndPoint, long categoryId) {
        this.apiEndPoint = apiEndPoint;
        this.categoryId = categoryId;
    }

    @Override
    public void loadMore() {
        new LoadMoreTask(apiEndPoint, categoryId, currentPage).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
    }
}
