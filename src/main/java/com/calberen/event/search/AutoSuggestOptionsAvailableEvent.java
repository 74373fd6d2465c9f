/*
 * Pairs an autosuggest response with the search string given alongside it. Both are private, set
 * in the constructor and exposed read-only through getters.
 */
package com.calberen.event.search;

import com.calberen.response.autosuggest.AutoSuggestResponse;

public class AutoSuggestOptionsAvailableEvent {

    private String searchString;
    private AutoSuggestResponse autoSuggestResponse;

    public AutoSuggestOptionsAvailableEvent(String searchString, AutoSuggestResponse autoSuggestResponse) {
        this.searchString = searchString;
        this.autoSuggestResponse = autoSuggestResponse;
    }

    public AutoSuggestResponse getAutoSuggestResponse() {
        return autoSuggestResponse;
    }

    public String getSearchString() {
        return searchString;
    }
}
