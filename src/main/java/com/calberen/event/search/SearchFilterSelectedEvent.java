/*
 * Extends the catalog filter selection event with a search string. The four filter values go to
 * the parent constructor, and only the search string is kept here.
 */
package com.calberen.event.search;

import com.calberen.event.catalog.FilterSelectedEvent;

public class SearchFilterSelectedEvent extends FilterSelectedEvent {

    private String searchString;

    public SearchFilterSelectedEvent(String filterType, String filterValue, String filterName, boolean selected, String searchString) {
        super(filterType, filterValue, filterName, selected);
        this.searchString = searchString;
    }

    public String getSearchString() {
        return searchString;
    }
}
