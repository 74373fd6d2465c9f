/*
 * Jackson-mapped holder for searched filters under the JSON key searched_filters_list, stored as a
 * HashMap from Integer keys to SavedFilter values.
 */
package com.calberen.response.catalog.searched;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.model.catalog.SavedFilter;

import java.util.HashMap;

public class SearchedFilterResponse {
    @JsonProperty("searched_filters_list")
    private HashMap<Integer, SavedFilter> searchedFilters;

    /**
     * The map stays null after this constructor, so getSearchedFilters returns null when the JSON
     * omits searched_filters_list.
     */
    public SearchedFilterResponse() {
        this.searchedFilters = null;
    }

    public SearchedFilterResponse(HashMap<Integer, SavedFilter> savedFilters) {
        this.searchedFilters = savedFilters;
    }

    public HashMap<Integer, SavedFilter> getSearchedFilters() {
        return searchedFilters;
    }
}
