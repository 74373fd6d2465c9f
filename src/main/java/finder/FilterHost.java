/*
 * Declares what a finder results screen exposes so filter screens and catalog tasks can work with
 * it without knowing its class. That covers its search filter, the filter groups and brands of the
 * last results, a flag for a cache-bypassing reload, and the last results themselves. The filter
 * groups come two ways: as a display-ordered list and as a map by id.
 */
package finder;

import com.calberen.response.catalog.CatalogResults;
import com.calberen.response.catalog.browse.filter.brand.BrowseNodeBrand;

import java.util.ArrayList;
import java.util.Map;

import app.catalog.filter.FilterItem;
import app.catalog.filter.SearchFilter;

/**
 * A finder results screen as the filter screens and the catalog tasks see it: its search filter,
 * the filter groups and brands of its last results, and the page key it is registered under in
 * SessionStore.
 */
public interface FilterHost {

    /**
     * The key this host is registered under in SessionStore; finder events carry it.
     */
    String getFinderId();

    /**
     * The setters replace the whole object rather than editing it in place.
     */
    SearchFilter getSearchFilter();

    void setSearchFilter(SearchFilter searchFilter);

    /**
     * The filter groups in display order, brands first.
     */
    ArrayList<FilterItem> getFilterItems();

    /**
     * The filter groups keyed by id ("brand" for the brand group).
     */
    Map<String, FilterItem> getSelectedFilters();

    ArrayList<BrowseNodeBrand> getBrands();

    /**
     * Whether the next catalog load must bypass the cache; the loading task clears it.
     */
    boolean isRefreshRequired();

    void setRefreshRequired(boolean refreshRequired);

    /**
     * The catalog results last loaded for the search filter.
     */
    CatalogResults getSearchParams();

    void setCatalogResults(CatalogResults catalogResults);
}
