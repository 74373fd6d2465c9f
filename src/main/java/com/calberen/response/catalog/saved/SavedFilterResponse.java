/*
 * Jackson-mapped holder for a list of SavedFilter objects, read from and written to the JSON key
 * saved_filters_list.
 */
package com.calberen.response.catalog.saved;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.model.catalog.SavedFilter;

import java.util.ArrayList;

public class SavedFilterResponse {
    @JsonProperty("saved_filters_list")
    private ArrayList<SavedFilter> savedFilters;

    /**
     * The no-argument constructor leaves the list null rather than empty, so getSavedFilters
     * returns null until Jackson or the other constructor supplies a list.
     */
    public SavedFilterResponse() {
        this.savedFilters = null;
    }

    public SavedFilterResponse(ArrayList<SavedFilter> savedFilters) {
        this.savedFilters = savedFilters;
    }

    public ArrayList<SavedFilter> getSavedFilters() {
        return savedFilters;
    }
}
