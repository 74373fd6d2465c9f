/*
 * Holds the recent comparison entries listed under the JSON key recent_comparison_items.
 */
package com.calberen.response.compare.saved;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class RecentComparisonResponse {
    /**
     * Package-private field with no access modifier; Jackson still binds it through the
     * annotation, and the no-argument constructor leaves it null.
     */
    @JsonProperty("recent_comparison_items")
    List<RecentComparisionItem>recentComparisionItems;

    public RecentComparisonResponse(List<RecentComparisionItem> recentComparisionItems) {
        this.recentComparisionItems = recentComparisionItems;
    }

    public RecentComparisonResponse() {
    }

    public List<RecentComparisionItem> getRecentComparisionItems() {
        return recentComparisionItems;
    }
}
