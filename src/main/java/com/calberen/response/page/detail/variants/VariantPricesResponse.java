/*
 * Maps a list of variant prices together with the request values the reply echoes back; none of
 * the fields has a setter. Missing keys give 0 for modelId and categoryId and null for storeName,
 * colorCode and the list, so compared against a request they read as 0 or null.
 */
package com.calberen.response.page.detail.variants;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.detail.price.ProductStorePriceInfo;

import java.util.List;

/**
 * Store prices of a product's variants, with the product, category, store and colour they were
 * asked for, so a screen can tell whether the reply is for its own request.
 */
public class VariantPricesResponse {

    @JsonProperty("modelId")
    private int modelId;

    @JsonProperty("categoryId")
    private long categoryId;

    @JsonProperty("storeName")
    private String storeName;

    @JsonProperty("colorCode")
    private String colorCode;

    @JsonProperty("variantPrices")
    private List<ProductStorePriceInfo> variantPrices;

    public int getModelId() {
        return modelId;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getColorCode() {
        return colorCode;
    }

    public List<ProductStorePriceInfo> getVariantPrices() {
        return variantPrices;
    }
}
