/*
 * Records a search query with a sort field and a sort type, three strings fixed at construction
 * and read through getters.
 */
package com.calberen.event.search;

public class SortingChangedEvent {
    private String searchQuery;
    private String sortBy;
    private String sortType;

    /**
     * All three parameters are Strings, so the compiler cannot catch arguments passed in the wrong
     * order.
     */
    public SortingChangedEvent(String searchQuery, String sortBy, String sortType) {
        this.searchQuery = searchQuery;
        this.sortBy = sortBy;
        this.sortType = sortType;
    }

    public String getSearchQuery() {
        return searchQuery;
    }

    public String getSortBy() {
        return sortBy;
    }

    public String getSortType() {
        return sortType;
    }
}
