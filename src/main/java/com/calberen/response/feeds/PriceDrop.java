/*
 * Holds the product and pricing of a price-drop feed, filled by Jackson; no field has a setter.
 */
package com.calberen.response.feeds;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The product and prices of a price-drop feed.
 */
public class PriceDrop {

    /**
     * A primitive int, so a missing productId reads as 0.
     */
    @JsonProperty("productId")
    private int productId;

    @JsonProperty("productName")
    private String productName;

    @JsonProperty("imageUrl")
    private String imageUrl;

    /**
     * The two prices and the percentage are floats and carry float rounding; dropPercentage is
     * taken from the JSON and is not recomputed here from oldPrice and newPrice.
     */
    @JsonProperty("oldPrice")
    private float oldPrice;

    @JsonProperty("newPrice")
    private float newPrice;

    @JsonProperty("dropPercentage")
    private float dropPercentage;

    @JsonProperty("endPoint")
    private String endPoint;

    public PriceDrop() {
    }

    public int getProductId() {
        return productId;
    }

    public String getProductName() {
        return productName;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public float getOldPrice() {
        return oldPrice;
    }

    public float getNewPrice() {
        return newPrice;
    }

    public float getDropPercentage() {
        return dropPercentage;
    }

    public String getEndPoint() {
        return endPoint;
    }
}
