package app.listing;

import tasks.CategoryLoadTask;
import app.ui.scroll.EndlessRecyclerScrollListener;

import com.calberen.utils.NMobThreadPool;

/**
 * Scroll listener that loads further pages of a category listing.
 */
public class ListingLoadMoreTask extends EndlessRecyclerScrollListener {

    private String categoryId;

    public ListingLoadMoreTask(String categoryId) {
        this.categoryId = categoryId;
    }

    @Override
    public void loadMore() {
        // message is built but not written anywhere
        String message = "LOAD MORE For" + categoryId + " " + currentPage;
        // currentPage comes from EndlessRecyclerScrollListener and is passed on unchanged.
        CategoryLoadTask wrapper = new CategoryLoadTask(categoryId,  currentPage);
        wrapper.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
    }

}
