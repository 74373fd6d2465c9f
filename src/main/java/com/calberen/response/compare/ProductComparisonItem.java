/*
 * One comparison entry from JSON: the products being compared, as MinimalBasicProductDetail under
 * compare_products, and an endpoint string under endPoint.
 */
package com.calberen.response.compare;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.detail.comp.MinimalBasicProductDetail;

import java.util.List;

public class ProductComparisonItem {
    @JsonProperty("compare_products")
    private List<MinimalBasicProductDetail> compareProducts;

    /**
     * This key is camel case, unlike compare_products; Jackson matches it exactly, so apiEndPoints
     * stays null if the payload spells it any other way.
     */
    @JsonProperty("endPoint")
    private String apiEndPoints;

    public String getApiEndPoints() {
        return apiEndPoints;
    }

    public List<MinimalBasicProductDetail> getCompareProducts() {
        return compareProducts;
    }

    public void setApiEndPoints(String apiEndPoints) {
        this.apiEndPoints = apiEndPoints;
    }

    public void setCompareProducts(List<MinimalBasicProductDetail> compareProducts) {
        this.compareProducts = compareProducts;
    }
}
