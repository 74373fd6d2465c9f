/*
 * A read-only envelope: Jackson fills the single "dealsPageDTO" field through its annotation, and
 * only a getter is exposed.
 */
package com.calberen.response.deals.tabs;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Envelope of the deals page.
 */
public class DealPageResponseWrapper {

    @JsonProperty("dealsPageDTO")
    private DealsPageDTO dealsPageDTO;

    public DealPageResponseWrapper() {
    }

    public DealsPageDTO getDealsPageDTO() {
        return dealsPageDTO;
    }
}
