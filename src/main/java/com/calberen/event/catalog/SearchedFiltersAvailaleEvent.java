/*
 * Event wrapping one SearchedFilterResponse, set in the constructor and returned unchanged by
 * getSearchedFilterResponse. The class has no setter, so the reference stays fixed.
 */
package com.calberen.event.catalog;

import com.calberen.response.catalog.searched.SearchedFilterResponse;

public class SearchedFiltersAvailaleEvent {

    private SearchedFilterResponse searchedFilterResponse;

    public SearchedFiltersAvailaleEvent(SearchedFilterResponse searchedFilterResponse)
    {
        this.searchedFilterResponse = searchedFilterResponse;
    }

    public SearchedFilterResponse getSearchedFilterResponse() {
        return searchedFilterResponse;
    }
}
