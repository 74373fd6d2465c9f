/*
 * Acts as an endless-scroll listener for a listing. Each loadMore call starts a CategoryLoadTask
 * for the stored endpoint and the listener's current page on the shared NMob thread pool executor.
 */
package app.listing;

import tasks.CategoryLoadTask;
import app.ui.scroll.EndlessRecyclerScrollListener;

import com.calberen.utils.NMobThreadPool;

public class ListingLoadMoreTask extends EndlessRecyclerScrollListener {

    private String endPoint;

    public ListingLoadMoreTask(String endPoint) {
        this.endPoint = endPoint;
    }

    @Override
    public void loadMore() {
        // message is built but not written anywhere
        String message = "LOAD MORE For" + endPoint + " " + currentPage;
        // currentPage is inherited from EndlessRecyclerScrollListener, and this class only reads
        // it.
        CategoryLoadTask wrapper = new CategoryLoadTask(endPoint,  currentPage);
        wrapper.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
    }

}
