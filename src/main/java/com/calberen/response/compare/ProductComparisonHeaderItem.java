/*
 * A Jackson-mapped section of popular comparisons: a title, a boxed category id that is null when
 * absent, and the ProductComparisonItem entries under "compareList". The getter and setter pass
 * the list through as is, so callers share the instance the mapper built.
 */
package com.calberen.response.compare;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A titled list of popular comparisons of one category.
 */
public class ProductComparisonHeaderItem {

    @JsonProperty("title")
    private String title;

    @JsonProperty("categoryId")
    private Long categoryId;

    @JsonProperty("compareList")
    private List<ProductComparisonItem> compareList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public List<ProductComparisonItem> getCompareList() {
        return compareList;
    }

    public void setCompareList(List<ProductComparisonItem> compareList) {
        this.compareList = compareList;
    }
}
