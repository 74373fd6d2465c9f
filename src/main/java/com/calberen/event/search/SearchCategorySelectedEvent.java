/*
 * Same fields and accessors as CategoryFilterSelectedEvent but not a subclass of it, so instanceof
 * checks against that class do not match it.
 */
package com.calberen.event.search;

import app.catalog.filter.FilterCategory;

public class SearchCategorySelectedEvent {

    private String searchString;
    private FilterCategory categoryFilter;

    public SearchCategorySelectedEvent(String searchString, FilterCategory categoryFilter) {
        this.searchString = searchString;
        this.categoryFilter = categoryFilter;
    }

    public FilterCategory getCategoryFilter() {
        return categoryFilter;
    }

    public String getSearchString() {
        return searchString;
    }
}
