/*
 * Fetches one fixed-size page of deals from a tab's endpoint on a background thread and posts it
 * on the bus tagged with the tab's category id, so listeners for several tabs can tell their pages
 * apart. The page number is turned into an item offset for the request, and a missing response or
 * deal list becomes an empty list, so a post always follows.
 */
package dealtask;

import android.os.AsyncTask;

import com.calberen.event.AppBus;
import com.calberen.event.deal.DealItemsAvailableEvent;
import com.calberen.response.deals.DealsResponse;
import com.calberen.response.page.header.item.DealsHeaderItem;

import app.api.MobileApiClient;

import java.util.Collections;
import java.util.List;

/**
 * Gets one page of a deals tab and broadcasts it as a DealItemsAvailableEvent under the tab's
 * category id. Page 0 is the first page.
 */
public class LoadMoreTask extends AsyncTask<Void, Void, List<DealsHeaderItem>> {

    /**
     * Items per page and the stride between pages: page 2 asks for offset 20 and 10 items.
     */
    private static final int PAGE_SIZE = 10;

    private String endPoint;
    private long categoryId;
    private int page;

    public LoadMoreTask(String endPoint, long categoryId) {
        this(endPoint, categoryId, 0);
    }

    public LoadMoreTask(String endPoint, long categoryId, int page) {
        this.endPoint = endPoint;
        this.categoryId = categoryId;
        this.page = page;
    }

    @Override
    protected List<DealsHeaderItem> doInBackground(Void... params) {
        DealsResponse response = new MobileApiClient().getDeals(endPoint, page * PAGE_SIZE, PAGE_SIZE);
        if (response != null && response.getDeals() != null) {
            return response.getDeals();
        }
        // A failed load is posted as an empty page.
        return Collections.emptyList();
    }

    @Override
    protected void onPostExecute(List<DealsHeaderItem> deals) {
        AppBus.getInstance().post(new DealItemsAvailableEvent(categoryId, deals));
    }
}
