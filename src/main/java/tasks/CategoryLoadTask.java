/*
 * Runs on a plain AsyncTask. The background step turns the page number into an offset and fetches
 * that slice through CatalogSearchService. onPostExecute, on the main thread, then posts the
 * results with the endpoint on the app bus.
 */
package tasks;

import android.os.AsyncTask;

import com.calberen.event.AppBus;
import com.calberen.event.list.TopProductCatalogResultsAvailableEvent;
import com.calberen.response.catalog.CatalogResults;

import savedfilters.CatalogSearchService;

/**
 * Loads one page (10 products) of a top-product list from its endpoint and posts it as a
 * TopProductCatalogResultsAvailableEvent carrying that endpoint, so each list tab keeps only its
 * own results. Page 0 is the first page; the load-more listener asks for the following ones.
 */
public class CategoryLoadTask extends AsyncTask<Void, Void, CatalogResults> {

    private static final int PAGE_SIZE = 10;

    private String endPoint;
    private int page;

    public CategoryLoadTask(String endPoint) {
        this(endPoint, 0);
    }

    public CategoryLoadTask(String endPoint, int page) {
        this.endPoint = endPoint;
        this.page = page;
    }

    @Override
    protected CatalogResults doInBackground(Void... voids) {
        // A null endpoint fetches nothing and posts null results under a null endpoint.
        if (endPoint == null) {
            return null;
        }
        // The offset is the page times 10, so page 2 asks for products 20 to 29.
        return new CatalogSearchService().loadPage(endPoint, page * PAGE_SIZE, PAGE_SIZE);
    }

    @Override
    protected void onPostExecute(CatalogResults catalogResults) {
        super.onPostExecute(catalogResults);
        // A failed load is posted too (with null results), so the list can show its empty state.
        AppBus.getInstance().post(new TopProductCatalogResultsAvailableEvent(catalogResults, endPoint));
    }
}
