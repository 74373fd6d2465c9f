/*
 * Event wrapping one SavedFilterResponse, set in the constructor and exposed read-only through
 * getSavedFilterResponse.
 */
package com.calberen.event.catalog;

import com.calberen.response.catalog.saved.SavedFilterResponse;

public class SavedFiltersAvailaleEvent {

    private SavedFilterResponse savedFilterResponse;

    public SavedFiltersAvailaleEvent(SavedFilterResponse savedFilterResponse)
    {
        this.savedFilterResponse = savedFilterResponse;
    }

    public SavedFilterResponse getSavedFilterResponse() {
        return savedFilterResponse;
    }
}
