/*
 * Requests one page of banners for a query off the main thread. In onPostExecute it posts a
 * BannerListAvailableEvent carrying the query and the header.
 */
package app.task;

import android.os.AsyncTask;

import app.api.MobileApiClient;

import com.calberen.event.AppBus;
import com.calberen.event.banner.BannerListAvailableEvent;
import com.calberen.response.page.BannerListResponse;
import com.calberen.response.page.header.BannerHeader;

/**
 * Loads a further page (10 items) of a page list while it scrolls. Only a page that has items is
 * posted, so the end of the list or a failed load leaves what is shown in place.
 */
public class PagedQueryTask extends AsyncTask<Void, Void, BannerListResponse> {

    private static final int PAGE_SIZE = 10;

    private String query;
    private int page;

    public PagedQueryTask(String query, int page) {
        this.query = query;
        this.page = page;
    }

    @Override
    protected BannerListResponse doInBackground(Void... voids) {
        // No query means no request and a null response, so nothing is posted.
        if (query == null) {
            return null;
        }
        // Pages count from 0, so page 3 asks for offset 30 and 10 items, which are items 30 to 39.
        return new MobileApiClient().getBanners(query, null, page * PAGE_SIZE, PAGE_SIZE);
    }

    @Override
    protected void onPostExecute(BannerListResponse response) {
        super.onPostExecute(response);
        // A null response gives a null header, which is treated like an empty page.
        BannerHeader bannerHeader = response != null ? response.getBannerHeader() : null;
        if (bannerHeader != null && bannerHeader.headerItems != null && bannerHeader.headerItems.size() > 0) {
            AppBus.getInstance().post(new BannerListAvailableEvent(query, bannerHeader));
        }
    }
}
