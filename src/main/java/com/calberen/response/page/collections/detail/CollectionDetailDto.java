/*
 * Maps one collection onto fields that Jackson fills and that have no setters: the display name,
 * the filter list and the product list. Either list is null, not empty, when its key is missing,
 * so code that loops over them must check first.
 */
package com.calberen.response.page.collections.detail;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.collections.detail.filters.CollectionFilter;
import com.calberen.response.page.detail.comp.CampaignSpecProductDetail;

import java.util.List;

/**
 * One collection: its name, the filters offered in its drop-down and its products.
 */
public class CollectionDetailDto {

    @JsonProperty("displayName")
    private String displayName;

    @JsonProperty("collectionFilters")
    private List<CollectionFilter> collectionFilters;

    @JsonProperty("productList")
    private List<CampaignSpecProductDetail> productList;

    public String getDisplayName() {
        return displayName;
    }

    public List<CollectionFilter> getCollectionFilters() {
        return collectionFilters;
    }

    public List<CampaignSpecProductDetail> getProductList() {
        return productList;
    }
}
