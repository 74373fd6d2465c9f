/*
 * Starts a BlogListTask for the endpoint, label and current page each time the base listener calls
 * loadMore, running it on NMobThreadPool's shared executor.
 */
package contentscroll;

import app.ui.scroll.EndlessRecyclerScrollListener;
import blog.BlogListTask;

import com.calberen.utils.NMobThreadPool;

/**
 * Loads the next page of a content tab's posts when its list nears the end. The result comes back
 * as a ContentItemsAvailableEvent under the tab's label, as the first page does.
 */
public class ContentScrollListener extends EndlessRecyclerScrollListener {

    private final String apiEndPoint;

    private final String categoryLabel;

    public ContentScrollListener(String apiEndPoint, String categoryLabel) {
        this.apiEndPoint = apiEndPoint;
        this.categoryLabel = categoryLabel;
    }

    @Override
    public void loadMore() {
        // currentPage is inherited from EndlessRecyclerScrollListener; this class only reads it.
        new BlogListTask(apiEndPoint, categoryLabel, currentPage).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
    }
}
