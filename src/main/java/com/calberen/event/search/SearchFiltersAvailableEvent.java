/*
 * Specializes the finder filter event for search, forwarding brands, price range, filter groups,
 * sort settings and page type to the parent. It also keeps the search string in its own public
 * field.
 */
package com.calberen.event.search;

import com.calberen.event.catalog.FinderFiltersAvailableEvent;
import com.calberen.response.catalog.browse.filter.BrowseNodeFilterGroup;
import com.calberen.response.catalog.browse.filter.brand.BrowseNodeBrand;
import com.calberen.response.catalog.browse.filter.price.BrowseNodePriceRange;

import sort.SortOption;

import java.util.ArrayList;

public class SearchFiltersAvailableEvent extends FinderFiltersAvailableEvent {
    public String searchString;

    public SearchFiltersAvailableEvent(ArrayList<BrowseNodeBrand> brands,
                                       BrowseNodePriceRange priceRangeData,
                                       ArrayList<BrowseNodeFilterGroup> filterGroupData,
                                       String sortBy,
                                       ArrayList<SortOption> sortOptions,
                                       String sortOrder,
                                       String pageType,
                                       String searchString) {
        // The search string is passed to the parent as well, and the parent's last argument is
        // always null for instances of this class.
        super(brands,priceRangeData, filterGroupData, sortBy, sortOptions, sortOrder, pageType, searchString, null);
        // Stored again here in a public field, so it can be read directly on this subtype.
        this.searchString = searchString;
    }
}
