/*
 * Holds one auto-suggest entry as Jackson reads it from JSON, binding short wire keys such as
 * dis_nm and i_val to readable private fields through @JsonProperty. The class has no logic: each
 * field has a plain getter and setter. A key missing from the payload leaves its field at the Java
 * default.
 */
package com.calberen.response.autosuggest;

import com.fasterxml.jackson.annotation.JsonProperty;

public class AutoSuggestOption {

    @JsonProperty("dis_nm")
    private String displayText;
    @JsonProperty("i_val")
    private String internalValue;

    @JsonProperty("image_url")
    private String imageUrl;

    @JsonProperty("appPriceStatus")
    private String appPriceStatus;

    /**
     * Boxed Double rather than double, so a missing or JSON null price stays null instead of
     * becoming 0.0. Callers that unbox getAppPrice must check for null first.
     */
    @JsonProperty("price")
    private Double appPrice;
    @JsonProperty("appPriceText")
    private String appPriceText;

    @JsonProperty("tabParam")
    private String tabParam;

    /**
     * Primitive int, so an absent activityType reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    @JsonProperty("activityType")
    private int activityType;

    @JsonProperty("endPoint")
    private String endPoint;

    @JsonProperty("extraParam")
    private String extraParam;

    public String getDisplayText() {
        return displayText;
    }

    public String getInternalValue() {
        return internalValue;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAppPriceStatus() {
        return appPriceStatus;
    }

    public Double getAppPrice() {
        return appPrice;
    }

    public String getAppPriceText() {
        return appPriceText;
    }

    public String getTabParam() {
        return tabParam;
    }

    public int getActivityType() {
        return activityType;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public void setDisplayText(String displayText) {
        this.displayText = displayText;
    }

    public void setInternalValue(String internalValue) {
        this.internalValue = internalValue;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setAppPriceStatus(String appPriceStatus) {
        this.appPriceStatus = appPriceStatus;
    }

    public void setAppPrice(Double appPrice) {
        this.appPrice = appPrice;
    }

    public void setAppPriceText(String appPriceText) {
        this.appPriceText = appPriceText;
    }

    public void setTabParam(String tabParam) {
        this.tabParam = tabParam;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }
}
