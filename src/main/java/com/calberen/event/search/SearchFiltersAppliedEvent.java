/*
 * Holds only a search string, set once in the constructor and read through the getter.
 */
package com.calberen.event.search;

public class SearchFiltersAppliedEvent {

    private String searchString;

    public SearchFiltersAppliedEvent(String searchString){
        this.searchString = searchString;
    }

    public String getSearchString() {
        return searchString;
    }
}
