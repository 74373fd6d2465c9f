/*
 * Carries one boolean telling whether a save-search control should be enabled; it has no other
 * state.
 */
package com.calberen.event.finder;

public class RefreshSaveFiltersButton {

    private boolean enableSaveSearch;

    public RefreshSaveFiltersButton(boolean enableSaveSearch){
        this.enableSaveSearch = enableSaveSearch;
    }

    public boolean isEnableSaveSearch() {
        return enableSaveSearch;
    }
}
