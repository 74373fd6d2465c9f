/*
 * Maps the JSON key "finderHeaderItems" to a list of FinderHeaderItem cards; the getter returns
 * null when the key is absent.
 */
package com.calberen.response.page.finder;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.header.item.FinderHeaderItem;

import java.util.List;

/**
 * The categories offered by the finder, as cards.
 */
public class FinderCategoryListingResponse {

    @JsonProperty("finderHeaderItems")
    private List<FinderHeaderItem> finderHeaderItems;

    public List<FinderHeaderItem> getFinderHeaderItems() {
        return finderHeaderItems;
    }
}
