/*
 * Loads filter data for a finder page on a background thread and posts filter events, in two
 * modes. Normal mode builds the URL from the page's current search filter in SessionStore,
 * consumes its refresh flag, stores the results on the host and posts a finder filter event.
 * Refresh mode, set by the four-argument constructor, loads the given URL without touching the
 * host and posts search filter and refresh events tagged with refreshKey. Both modes post top
 * filters for pageKey, and both release the activity's lock from AppUtils when the result arrives.
 */
package app.task;

import app.task2.ContextAsyncTask;

import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.finder.filter.FilterListActivity;
import com.calberen.event.AppBus;
import com.calberen.event.TopFiltersAvailableEvent;
import com.calberen.event.catalog.FinderFiltersAvailableEvent;
import com.calberen.event.search.SearchFiltersAvailableEvent;
import com.calberen.event.search.SearchFiltersRefreshEvent;
import com.calberen.response.catalog.CatalogResults;
import com.calberen.response.search.SearchFiltersRefreshResponse;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import finder.FilterHost;
import session.SessionStore;

import savedfilters.CatalogSearchService;

import java.util.concurrent.locks.ReentrantLock;

public class FilterLoadTask extends ContextAsyncTask<Void, Void, CatalogResults> {

    /**
     * Passed unchanged into the filter events so subscribers can tell which filter asked.
     */
    private String filterKey;
    /**
     * URL loaded in refresh mode only.
     */
    private String cacheKey;
    private String refreshKey;
    private String pageKey;

    /**
     * Lock looked up per activity. This class only releases it and never acquires it.
     */
    private ReentrantLock lock;

    private boolean isRefresh = false;

    public FilterLoadTask(String filterKey, NMobFragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.filterKey = filterKey;
        resolvePageKey(fragmentActivity);
        lock = AppUtils.getLockByContext(fragmentActivity);
    }

    /**
     * With a FilterHost activity, pageKey is its own finder id. With a FilterListActivity, it is
     * the id of the finder it holds. For any other activity it stays null, and SessionStore is
     * then queried with null.
     */
    private void resolvePageKey(NMobFragmentActivity fragmentActivity) {
        if (fragmentActivity instanceof FilterHost) {
            this.pageKey = ((FilterHost) fragmentActivity).getFinderId();
        } else if (fragmentActivity instanceof FilterListActivity) {
            this.pageKey = ((FilterListActivity) fragmentActivity).getFinder().getFinderId();
        }

    }

    @Override
    protected CatalogResults doInBackground(Void... voids) {
        // An empty cacheKey falls through to return null in refresh mode.
        if (isRefresh) {
            if (StringUtils.isNotEmpty(cacheKey)) {
                return new CatalogSearchService().loadCatalog(cacheKey);
            }
        } else {
            if (SessionStore.getFilterHost(pageKey) != null && SessionStore.getFilterHost(pageKey).getSearchFilter() != null) {
                FilterHost finder = SessionStore.getFilterHost(pageKey);
                String url = finder.getSearchFilter().buildUrl();
                // Reading and then clearing the flag means only this request asks for a forced
                // refresh.
                boolean refresh = finder.isRefreshRequired();
                finder.setRefreshRequired(false);
                if (url != null) {
                    return new CatalogSearchService().loadCatalogFromMf(url, refresh);
                }
            }
        }

        return null;
    }


    @Override
    protected void onResult(CatalogResults results) {
        // The lock is released first, even when results are null, so a failed load does not leave
        // it held.
        if (lock != null && lock.isLocked()) {
            lock.unlock();
        }
        // Refresh results are never stored on the host. Only normal-mode loads replace its catalog
        // results.
        if (results != null && !isRefresh) {
            FilterHost finder = SessionStore.getFilterHost(pageKey);
            if (finder != null) {
                finder.setCatalogResults(results);
            }
        }
        if (results != null) {
            if (isRefresh) {
                AppBus.getInstance().post(new SearchFiltersAvailableEvent(results.browseNodeBrands, results.browseNodePriceRange, results.browseNodeFilterGroups, filterKey, results.sortFields, results.sortBy, results.sortType, refreshKey));
                // Carries the total count and category name for the request identified by
                // refreshKey.
                AppBus.getInstance().post(new SearchFiltersRefreshEvent(refreshKey, new SearchFiltersRefreshResponse(results.totalResults, results.categoryName)));
            } else {
                try {
                    AppBus.getInstance().post(new FinderFiltersAvailableEvent(results.browseNodeBrands, results.browseNodePriceRange, results.browseNodeFilterGroups, filterKey, results.sortFields, results.sortBy, results.sortType, results.searchQuery, pageKey));
                } catch (Exception ex) {

                }

            }
        }
        if (results != null) {

            // Top filters are posted in both modes whenever results exist.
            AppBus.getInstance().post(new TopFiltersAvailableEvent(results.topFilters, pageKey));
        }
    }

    /**
     * Refresh-mode constructor: url is kept as cacheKey and loaded directly.
     */
    public FilterLoadTask(String url, String filterKey, String refreshKey, NMobFragmentActivity fragmentActivity) {
        super(fragmentActivity);
        this.isRefresh = true;
        this.cacheKey = url;
        this.filterKey = filterKey;
        this.refreshKey = refreshKey;
        resolvePageKey(fragmentActivity);
        lock = AppUtils.getLockByContext(fragmentActivity);
    }
}
