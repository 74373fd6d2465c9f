/*
 * Pairs a filter refresh response with a search string. Both are private, set once in the
 * constructor and exposed only through getters, so the references cannot be reassigned after
 * creation.
 */
package com.calberen.event.search;

import com.calberen.response.search.SearchFiltersRefreshResponse;

public class SearchFiltersRefreshEvent {
    private String searchString;
    private SearchFiltersRefreshResponse searchFiltersRefreshResponse;

    public SearchFiltersRefreshEvent(String searchString, SearchFiltersRefreshResponse searchFiltersRefreshResponse) {
        this.searchString = searchString;
        this.searchFiltersRefreshResponse = searchFiltersRefreshResponse;
    }

    public SearchFiltersRefreshResponse getSearchFiltersRefreshResponse() {
        return searchFiltersRefreshResponse;
    }

    public String getSearchString() {
        return searchString;
    }
}
