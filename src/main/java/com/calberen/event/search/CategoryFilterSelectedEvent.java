/*
 * Holds a search string and a filter category, set once in the constructor and read through
 * getters. AllCategoriesFilterSelected extends this class without adding state.
 */
package com.calberen.event.search;

import app.catalog.filter.FilterCategory;

public class CategoryFilterSelectedEvent {

    private String searchString;
    private FilterCategory categoryFilter;

    public CategoryFilterSelectedEvent(String searchString, FilterCategory categoryFilter) {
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
