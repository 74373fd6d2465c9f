/*
 * Carries a saved search's name before and after a rename as two strings, set only through the
 * constructor and read back through getters.
 */
package com.calberen.response.catalog.saved;

public class SavedSearchNameChangedResponse {

    private String oldSearchName;
    private String newSearchName;

    public SavedSearchNameChangedResponse(String oldSearchName, String newSearchName) {
        this.oldSearchName = oldSearchName;
        this.newSearchName = newSearchName;
    }

    public String getNewSearchName() {
        return newSearchName;
    }
    public String getOldSearchName() {
        return oldSearchName;
    }

}
