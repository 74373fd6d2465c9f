/*
 * Wraps a last-search response set in the constructor; the field has package access and no setter.
 */
package com.calberen.event.search;

import com.calberen.response.LastSearchResponse;

public class LastSearchAvailableEvent {
    LastSearchResponse lastSearchResponse;

    public LastSearchAvailableEvent(LastSearchResponse lastSearchResponse){
        this.lastSearchResponse=lastSearchResponse;
    }

    public LastSearchResponse getLastSearchResponse() {
        return lastSearchResponse;
    }
}
