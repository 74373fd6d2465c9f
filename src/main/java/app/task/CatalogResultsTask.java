/*
 * Loads catalog results on a background thread and posts them on the app event bus, in one of two
 * modes. Search mode, set only by the three-argument constructor, fetches the given URL with
 * loadCatalog and posts search product-list and filter events tagged with the query. Finder mode
 * rebuilds the URL from the page's current search filter in SessionStore, consumes the host's
 * refresh flag and fetches with loadCatalogFromMf. When it finishes, it stores the results on the
 * filter host and posts header, product-list, filter and top-filter events keyed by pageKey.
 * Results whose URL no longer matches the host's filter are dropped.
 */
package app.task;

import android.os.AsyncTask;

import app.catalog.filter.SearchFilter;

import com.calberen.event.AppBus;
import com.calberen.event.TopFiltersAvailableEvent;
import com.calberen.event.catalog.FinderFiltersAvailableEvent;
import com.calberen.event.catalog.FinderHeadersDataAvailableEvent;
import com.calberen.event.catalog.FinderProductListAvailableEvent;
import com.calberen.event.search.SearchFiltersAvailableEvent;
import com.calberen.event.search.SearchProductListAvailableEvent;
import com.calberen.response.catalog.CatalogResults;

import finder.FilterHost;
import session.SessionStore;

import savedfilters.CatalogSearchService;

public class CatalogResultsTask extends AsyncTask<Void, Void, CatalogResults> {

    /**
     * Chooses between search mode and finder mode for both doInBackground and onPostExecute.
     */
    boolean isSearch = false;
    /**
     * In finder mode doInBackground overwrites this with the URL built from the current filter,
     * and onPostExecute compares the two to spot stale results.
     */
    private String url;
    private String query;
    private int categoryId;
    /**
     * Key for the FilterHost in SessionStore, also attached to every finder event. The search
     * constructor leaves it null.
     */
    private String pageKey;

    /**
     * Finder-mode constructor with no starting URL: a load happens only if the page's host has a
     * search filter to build one from.
     */
    public CatalogResultsTask(int categoryId, String pageKey) {
        this.categoryId = categoryId;
        this.pageKey = pageKey;
    }

    @Override
    protected CatalogResults doInBackground(Void... voids) {

        if (isSearch && url != null) {
            return new CatalogSearchService().loadCatalog(url);
        } else {
            // A session filter wins over any constructor URL, so a passed URL is used only while
            // the host has no search filter.
            if (SessionStore.getFilterHost(pageKey) != null && SessionStore.getFilterHost(pageKey).getSearchFilter() != null) {
                url = SessionStore.getFilterHost(pageKey).getSearchFilter().buildUrl();
            }
            if (url != null) {
                // The flag is read and then cleared, so only this load sends refresh=true. Later
                // loads send false until something sets it again. With no host, refresh stays
                // false.
                boolean refresh = false;
                FilterHost finder = SessionStore.getFilterHost(pageKey);
                if (finder != null) {
                    refresh = finder.isRefreshRequired();
                }
                if (finder != null) {
                    finder.setRefreshRequired(false);
                }
                return new CatalogSearchService().loadCatalogFromMf(url, refresh);
            }
        }
        // Reached when search mode has no URL, or finder mode has neither a filter nor a URL.
        // onPostExecute then posts nothing in search mode.
        return null;
    }

    @Override
    protected void onPostExecute(CatalogResults results) {

        if (isSearch) {
            if (results != null) {
                SearchProductListAvailableEvent event = new SearchProductListAvailableEvent(query, results.productDetails, results.totalResults, results.categoryName, (int) results.categoryId);

                AppBus.getInstance().post(event);
                AppBus.getInstance().post(new SearchFiltersAvailableEvent(results.browseNodeBrands, results.browseNodePriceRange, results.browseNodeFilterGroups, null, results.sortFields, results.sortBy, results.sortType, query));
            }
        } else {
            // Runs on the UI thread once the load completes.
            FilterHost filterHost = SessionStore.getFilterHost(pageKey);
            // Ignore results that belong to a filter state other than the current one
            if (filterHost == null || (filterHost.getSearchFilter() != null
                    && !filterHost.getSearchFilter().buildUrl().equals(url))) {
                // For example, if the user changes a filter while this load runs, the host's built
                // URL differs from url and the older results are discarded. A host with no filter
                // passes this check.
                return;
            }
            if (results != null) {
                filterHost.setCatalogResults(results);
            }
            try {
                if (results != null) {
                    // A fresh SearchFilter is seeded with the category from the results, so later
                    // loads for this page can build a URL from it.
                    if (filterHost.getSearchFilter() == null) {
                        filterHost.setSearchFilter(new SearchFilter());
                        filterHost.getSearchFilter().categoryId = (int) results.categoryId;
                        filterHost.getSearchFilter().categoryName = results.categoryName;
                    }
                    if (results.headersDto != null) {
                        // The header event is posted only when the response carries header data.
                        AppBus.getInstance().post(new FinderHeadersDataAvailableEvent(results.categoryId, results.headersDto, pageKey));
                    }
                    AppBus.getInstance().post(new FinderProductListAvailableEvent(url, results.productDetails, results.totalResults, results.categoryName, (int) results.categoryId, pageKey));
                    AppBus.getInstance().post(new FinderFiltersAvailableEvent(results.browseNodeBrands, results.browseNodePriceRange, results.browseNodeFilterGroups, null, results.sortFields, results.sortBy, results.sortType, results.searchQuery, pageKey));

                    AppBus.getInstance().post(new TopFiltersAvailableEvent(results.topFilters, pageKey));

                }
            } catch (Exception ex) {

            }
        }

    }

    /**
     * Finder-mode constructor with a starting URL, used only when the host has no search filter.
     */
    public CatalogResultsTask(String url, String pageKey) {
        this.url = url;
        this.pageKey = pageKey;
    }

    /**
     * Search-mode constructor. pageKey stays null, so results are never tied to a filter host.
     */
    public CatalogResultsTask(String url, String query, boolean isSearch) {
        this.url = url;
        this.query = query;
        this.isSearch = isSearch;
    }
}
