/*
 * Event wrapping one SavedSearchNameChangedResponse, given at construction and read back through
 * the only accessor. With no setter, the response reference cannot be swapped after the event is
 * created.
 */
package com.calberen.event.catalog;

import com.calberen.response.catalog.saved.SavedSearchNameChangedResponse;

public class SavedSearchNameChangedEvent {

    private SavedSearchNameChangedResponse savedSearchNameChangedResponse;

    public SavedSearchNameChangedEvent(SavedSearchNameChangedResponse savedSearchNameChangedResponse)
    {
        this.savedSearchNameChangedResponse = savedSearchNameChangedResponse;
    }

    public SavedSearchNameChangedResponse getSavedSearchNameChangedResponse() {
        return savedSearchNameChangedResponse;
    }
}
