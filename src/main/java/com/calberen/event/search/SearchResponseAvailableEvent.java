/*
 * Bundles a search query response with its query text and start row. All three are private and
 * read-only after construction.
 */
package com.calberen.event.search;

import com.calberen.response.search.SearchQueryResponse;

public class SearchResponseAvailableEvent {

    private String query;
    private int startRow;
    private SearchQueryResponse searchQueryResponse;

    /**
     * Parameter order is startRow, query, response, and the fields are stored without any checks.
     */
    public SearchResponseAvailableEvent(int startRow, String query, SearchQueryResponse searchQueryResponse) {
        this.startRow = startRow;
        this.query = query;
        this.searchQueryResponse = searchQueryResponse;
    }

    public String getQuery() {
        return query;
    }

    public SearchQueryResponse getSearchQueryResponse() {
        return searchQueryResponse;
    }

    public int getStartRow() {
        return startRow;
    }
}
