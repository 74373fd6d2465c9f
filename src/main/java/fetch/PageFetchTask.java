/*
 * A scroll-paging listener that, for each page it is asked to load, starts a new ReviewListTask
 * for the fixed endpoint and page size.
 */
package fetch;

import com.calberen.utils.NMobThreadPool;

import review.ReviewListTask;
import app.ui.scroll.ScrollPageListener;

public class PageFetchTask extends ScrollPageListener {

    private String endpoint;
    private int pageSize;

    public PageFetchTask(String endpoint, int pageSize) {
        this.endpoint = endpoint;
        this.pageSize = pageSize;
    }

    @Override
    public void loadPage(int page) {
        // Runs on the named NMobThreadPool executor instead of AsyncTask's default executor.
        new ReviewListTask(endpoint, page, pageSize).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
    }
}
