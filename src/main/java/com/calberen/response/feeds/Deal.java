/*
 * A read-only, Jackson-mapped deal: product name, image, old and new prices, drop percentage and
 * the endpoint of its page. The prices and the percentage are floats taken as sent, so nothing
 * here ties the drop to the two prices, and missing numbers read 0.
 */
package com.calberen.response.feeds;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The deal of a deal feed.
 */
public class Deal {

    @JsonProperty("productName")
    private String productName;

    @JsonProperty("imageUrl")
    private String imageUrl;

    @JsonProperty("oldPrice")
    private float oldPrice;

    @JsonProperty("newPrice")
    private float newPrice;

    @JsonProperty("dropPercentage")
    private float dropPercentage;

    @JsonProperty("endPoint")
    private String endPoint;

    public Deal() {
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
