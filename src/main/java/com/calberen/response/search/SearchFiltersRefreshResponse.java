/*
 * An immutable value built by its constructor rather than by Jackson: both fields are final and
 * set once, and the class has no annotations and no no-argument constructor.
 */
package com.calberen.response.search;

/**
 * What a refreshed filter load found: the number of matching products and their category.
 */
public class SearchFiltersRefreshResponse {

    private final long totalResults;

    private final String categoryName;

    public SearchFiltersRefreshResponse(long totalResults, String categoryName) {
        this.totalResults = totalResults;
        this.categoryName = categoryName;
    }

    public long getTotalResults() {
        return totalResults;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
