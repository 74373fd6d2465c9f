/*
 * Carries one flash sale as read by Jackson and exposes every field through getters with no
 * setters, so an instance does not change after deserialization.
 */
package com.calberen.response.feeds;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A flash sale: its store, price and start and end times in epoch milliseconds. Before the start
 * it links to registrationUrl, during the sale to postUrl.
 */
public class FlashSale {

    @JsonProperty("imageUrl")
    private String imageUrl;

    @JsonProperty("storeImgUrl")
    private String storeImgUrl;

    /**
     * A primitive long, so a missing salePrice reads as 0 rather than null.
     */
    @JsonProperty("salePrice")
    private long salePrice;

    /**
     * Boxed Long, so a missing start or end time stays null; code that compares it with the clock
     * must check for null before unboxing.
     */
    @JsonProperty("startTime")
    private Long startTime;

    @JsonProperty("endTime")
    private Long endTime;

    @JsonProperty("registrationUrl")
    private String registrationUrl;

    @JsonProperty("postUrl")
    private String postUrl;

    @JsonProperty("endPoint")
    private String endPoint;

    public FlashSale() {
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getStoreImgUrl() {
        return storeImgUrl;
    }

    public long getSalePrice() {
        return salePrice;
    }

    public Long getStartTime() {
        return startTime;
    }

    public Long getEndTime() {
        return endTime;
    }

    public String getRegistrationUrl() {
        return registrationUrl;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public String getEndPoint() {
        return endPoint;
    }
}
