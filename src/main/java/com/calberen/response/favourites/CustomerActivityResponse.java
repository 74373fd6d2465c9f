/*
 * A Jackson-mapped reply to an alert or favourite change, whose setters also let the caller stamp
 * request details onto it after parsing. The primitive ids default to 0 and activityInserted to
 * false when their keys are absent, while catId and productPrice are boxed and stay null.
 */
package com.calberen.response.favourites;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply to adding or removing a customer's alert or favourite. The caller copies the request's
 * product, category, price, alert type and request id onto it, so listeners can match the reply
 * to the request that caused it.
 */
public class CustomerActivityResponse {

    @JsonProperty("activityId")
    private int activityId;

    /**
     * Tells whether the server recorded the change; it is false both on refusal and when the key
     * is missing.
     */
    @JsonProperty("activityInserted")
    private boolean activityInserted;

    @JsonProperty("productId")
    private int productId;

    @JsonProperty("catId")
    private Long catId;

    @JsonProperty("productPrice")
    private Long productPrice;

    @JsonProperty("alertType")
    private String alertType;

    /**
     * Matches a reply to its request. Because it is a primitive int, a reply parsed without the
     * key and never stamped reads 0.
     */
    @JsonProperty("requestId")
    private int requestId;

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }

    public boolean isActivityInserted() {
        return activityInserted;
    }

    public void setActivityInserted(boolean activityInserted) {
        this.activityInserted = activityInserted;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public Long getCatId() {
        return catId;
    }

    public void setCatId(Long catId) {
        this.catId = catId;
    }

    public Long getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(Long productPrice) {
        this.productPrice = productPrice;
    }

    public String getAlertType() {
        return alertType;
    }

    public void setAlertType(String alertType) {
        this.alertType = alertType;
    }

    public int getRequestId() {
        return requestId;
    }

    public void setRequestId(int requestId) {
        this.requestId = requestId;
    }
}
