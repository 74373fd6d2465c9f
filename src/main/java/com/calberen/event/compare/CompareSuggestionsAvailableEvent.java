/*
 * Wraps a compare suggestions response in a single public field, assigned exactly as given by the
 * constructor.
 */
package com.calberen.event.compare;

import com.calberen.response.compare.CompareSuggestionsResponse;

public class CompareSuggestionsAvailableEvent {
    public CompareSuggestionsResponse compareSuggestionsResponse;

    public CompareSuggestionsAvailableEvent(CompareSuggestionsResponse compareSuggestionsResponse) {
        this.compareSuggestionsResponse = compareSuggestionsResponse;
    }
}
