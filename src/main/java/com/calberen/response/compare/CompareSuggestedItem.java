/*
 * A Jackson-mapped suggestion carrying the ids, name, price and image of a product that can be
 * added to a comparison. The ids and the price are primitive longs, so keys absent from the JSON
 * read back as 0 rather than null, and a missing price cannot be told from a zero one.
 */
package com.calberen.response.compare;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A product suggested to compare with the ones already picked.
 */
public class CompareSuggestedItem {

    @JsonProperty("productId")
    private long productId;

    @JsonProperty("catId")
    private long catId;

    @JsonProperty("productName")
    private String productName;

    @JsonProperty("price")
    private long price;

    @JsonProperty("imageUrl")
    private String imageUrl;

    public long getProductId() {
        return productId;
    }

    public void setProductId(long productId) {
        this.productId = productId;
    }

    public long getCatId() {
        return catId;
    }

    public void setCatId(long catId) {
        this.catId = catId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public long getPrice() {
        return price;
    }

    public void setPrice(long price) {
        this.price = price;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
