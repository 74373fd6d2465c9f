/*
 * Fetches one page of banners for a page id on a background thread, then posts the result, tagged
 * with its endpoint, on the app bus from the main thread. Both fields are set once in the
 * constructor and read by both steps.
 */
package pagelist;

import android.os.AsyncTask;

import app.api.MobileApiClient;

import com.calberen.event.AppBus;
import com.calberen.event.banner.BannerListAvailableEvent;
import com.calberen.response.page.BannerListResponse;

/**
 * Loads the first page (10 items) of an "explore more" page list and posts it as a
 * BannerListAvailableEvent. A failed or empty load is posted too, so the list shows its empty
 * state.
 */
public class ProductListLoadTask extends AsyncTask<Void, Void, BannerListResponse> {

    private static final int PAGE_SIZE = 10;

    private String endPoint;
    private String pageId;

    public ProductListLoadTask(String endPoint, String pageId) {
        this.endPoint = endPoint;
        this.pageId = pageId;
    }

    @Override
    protected BannerListResponse doInBackground(Void... voids) {
        // A new client per run; start 0 with PAGE_SIZE asks for the first 10 items only.
        return new MobileApiClient().getBanners(endPoint, pageId, 0, PAGE_SIZE);
    }

    @Override
    protected void onPostExecute(BannerListResponse response) {
        super.onPostExecute(response);
        // A null response posts a null banner header, so subscribers must accept null; the
        // endpoint lets each one keep only its own list.
        AppBus.getInstance().post(new BannerListAvailableEvent(endPoint, response != null ? response.getBannerHeader() : null));
    }
}
