/*
 * Jackson fills the private fields by their @JsonProperty names, using the implicit no-argument
 * constructor. The getters return the parsed values and the lists themselves, so a change made
 * through a returned list is seen by every later reader.
 */
package com.calberen.response.search;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.detail.comp.CampaignSpecProductDetail;

import java.util.List;

import app.catalog.filter.FilterCategory;
import sort.SortOption;

/**
 * One page of text search results: the matching products and their total count, the categories
 * the matches fall in, and the sort options with the one applied.
 */
public class SearchQueryResponse {

    /**
     * This is the count of all matches, so it can be larger than productList when results arrive
     * in pages; as an int it reads 0 if the reply omits it.
     */
    @JsonProperty("productsCount")
    private int productsCount;

    @JsonProperty("productList")
    private List<CampaignSpecProductDetail> productList;

    @JsonProperty("categoryFilters")
    private List<FilterCategory> categoryFilters;

    /**
     * sortBy and sortOrder describe the sort applied to this page, while sortFields lists the
     * choices offered.
     */
    @JsonProperty("sortBy")
    private String sortBy;

    @JsonProperty("sortOrder")
    private String sortOrder;

    @JsonProperty("sortFields")
    private List<SortOption> sortFields;

    public int getProductsCount() {
        return productsCount;
    }

    /**
     * The list itself: SearchResultsFragment removes campaign products it may not show from it.
     */
    public List<CampaignSpecProductDetail> getProductList() {
        return productList;
    }

    public List<FilterCategory> getCategoryFilters() {
        return categoryFilters;
    }

    public String getSortBy() {
        return sortBy;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public List<SortOption> getSortFields() {
        return sortFields;
    }
}
