/*
 * A Jackson-mapped description of one compare tab: its category id and name, plus an endpoint
 * string for loading that tab's content. The id is a boxed Long, so it is null when the key is
 * missing.
 */
package com.calberen.response.compare;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One tab of the compare home: a category and the endpoint of its popular comparisons.
 */
public class CompareTabsItemResponse {

    @JsonProperty("categoryId")
    private Long categoryId;

    @JsonProperty("categoryName")
    private String categoryName;

    @JsonProperty("apiEndPoints")
    private String apiEndPoints;

    public Long getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(Long categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getApiEndPoints() {
        return apiEndPoints;
    }

    public void setApiEndPoints(String apiEndPoints) {
        this.apiEndPoints = apiEndPoints;
    }

    @Override
    public String toString() {
        // Leaves out the endpoint and prints only the id and name, for example
        // CompareTabsItemResponse{categoryId=3, categoryName='Mobiles'}.
        return "CompareTabsItemResponse{" +
                "categoryId=" + categoryId +
                ", categoryName='" + categoryName + '\'' +
                '}';
    }
}
