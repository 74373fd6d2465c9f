/*
 * Maps the JSON key "finderTabs" to the list of FinderTab objects, one per category; the getter
 * returns null when the key is absent.
 */
package com.calberen.response.page.finder;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.finder.tab.FinderTab;

import java.util.List;

/**
 * The finder home: one tab per category.
 */
public class FinderPageDTO {

    @JsonProperty("finderTabs")
    private List<FinderTab> finderTabs;

    public List<FinderTab> getFinderTabs() {
        return finderTabs;
    }
}
