/*
 * Jackson fills the private fields from the named properties, and there are no setters. The ids
 * are primitives, so an id the reply leaves out reads as 0 rather than null; a trigger that uses
 * only productId leaves productId1 and productId2 at 0. categoryId is a long and the product ids
 * are ints.
 */
package com.calberen.response.smartTriggers;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * What a smart trigger fires on: the event name (for example "product-visited",
 * "detail-section-tab:specs", "compare-detail-screen", "sort", "filters-applied") and the
 * category and products the screen must be showing.
 */
public class SmartTriggerInput {

    @JsonProperty("triggerEventName")
    private String triggerEventName;

    @JsonProperty("categoryId")
    private long categoryId;

    @JsonProperty("productId")
    private int productId;

    /**
     * The first product of a comparison.
     */
    @JsonProperty("productId1")
    private int productId1;

    /**
     * The second product of a comparison.
     */
    @JsonProperty("productId2")
    private int productId2;

    public String getTriggerEventName() {
        return triggerEventName;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public int getProductId() {
        return productId;
    }

    public int getProductId1() {
        return productId1;
    }

    public int getProductId2() {
        return productId2;
    }
}
