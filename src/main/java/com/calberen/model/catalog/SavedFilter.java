/*
 * Pairs a user-named catalog search filter with its last fetched catalog results and an update
 * timestamp, mapped to snake_case JSON keys. The two-argument constructor fills only the name and
 * filter. Results and the timestamp are attached afterwards through setters or come from JSON.
 */
package com.calberen.model.catalog;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.catalog.CatalogResults;

import app.catalog.filter.SearchFilter;

public class SavedFilter {
    @JsonProperty("saved_filter_name")
    private String filterName;

    @JsonProperty("catalog_serve_request")
    private SearchFilter filterData;

    @JsonProperty("catalog_result")
    private CatalogResults catalogResults;

    /**
     * Primitive long, so it reads 0 until set or until JSON supplies the key; it is never null.
     */
    @JsonProperty("last_updated_time")
    private long lastUpdatedTime;

    /**
     * No-argument constructor for JSON binding. The explicit nulls match the field defaults, and
     * catalogResults and lastUpdatedTime keep theirs as well.
     */
    public SavedFilter() {
        this.filterName = null;
        this.filterData = null;
    }

    /**
     * catalogResults stays null and lastUpdatedTime stays 0 until their setters are called.
     */
    public SavedFilter(String filterName, SearchFilter filterData) {
        this.filterName = filterName;
        this.filterData = filterData;
    }

    public CatalogResults getCatalogResults() {
        return catalogResults;
    }

    public SearchFilter getFilterData() {
        return filterData;
    }

    public String getFilterName() {
        return filterName;
    }

    public long getLastUpdatedTime() {
        return lastUpdatedTime;
    }

    public void setCatalogResults(CatalogResults catalogResults) {
        this.catalogResults = catalogResults;
    }

    public void setFilterData(SearchFilter filterData) {
        this.filterData = filterData;
    }

    public void setFilterName(String filterName) {
        this.filterName = filterName;
    }

    public void setLastUpdatedTime(long lastUpdatedTime) {
        this.lastUpdatedTime = lastUpdatedTime;
    }
}
