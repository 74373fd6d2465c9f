/*
 * Wraps a recent comparison response in a private field that the constructor sets once, after
 * which it can only be read through its getter.
 */
package com.calberen.event.compare;

import com.calberen.response.compare.saved.RecentComparisonResponse;

public class SavedComparisonsAvailableEvent {
    private RecentComparisonResponse recentComparisonResponse;

    public SavedComparisonsAvailableEvent(RecentComparisonResponse recentComparisonResponse) {
        this.recentComparisonResponse = recentComparisonResponse;
    }

    public RecentComparisonResponse getRecentComparisonResponse() {
        return recentComparisonResponse;
    }
}
