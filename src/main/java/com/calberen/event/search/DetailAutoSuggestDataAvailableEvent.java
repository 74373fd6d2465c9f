/*
 * Carries a detailed autosuggest response and its query in public fields that callers read
 * directly and that remain writable after construction.
 */
package com.calberen.event.search;

import com.calberen.response.autosuggest.DetailAutoSuggestResponse;

public class DetailAutoSuggestDataAvailableEvent {
    public DetailAutoSuggestResponse detailAutoSuggestResponse;
    public String query;
    public DetailAutoSuggestDataAvailableEvent(DetailAutoSuggestResponse response,
                                               String query) {
        this.detailAutoSuggestResponse = response;
        this.query = query;
    }
}
