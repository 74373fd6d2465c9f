/*
 * Wraps the list of compare tab items read from the JSON key compare_tabs, with a getter, a setter
 * and a toString for debugging.
 */
package com.calberen.response.compare;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class CompareTabsResponse {

    @JsonProperty("compare_tabs")
    private List<CompareTabsItemResponse> comparisonResponseItems;

    public List<CompareTabsItemResponse> getComparisonResponseItems() {
        return comparisonResponseItems;
    }

    public void setComparisonResponseItems(List<CompareTabsItemResponse> comparisonResponseItems) {
        this.comparisonResponseItems = comparisonResponseItems;
    }

    /**
     * Prints the list under the label compareTabs, or the word null when no list was ever set.
     */
    @Override
    public String toString() {
        return "CompareTabsResponse{" +
                "compareTabs=" + comparisonResponseItems +
                '}';
    }
}
