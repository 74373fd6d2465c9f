/*
 * List of deals under the JSON key deals, typed as DealsHeaderItem, on top of the fields of
 * BaseResponseWrapper.
 */
package com.calberen.response.deals;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.BaseResponseWrapper;
import com.calberen.response.page.header.item.DealsHeaderItem;

import java.util.ArrayList;
import java.util.List;

public class DealsResponse extends BaseResponseWrapper {

    @JsonProperty("deals")
    private List<DealsHeaderItem> deals;

    /**
     * Starting with an empty list keeps getDeals non-null when the JSON omits deals; an explicit
     * null in the JSON still replaces it with null.
     */
    public DealsResponse() {
        deals = new ArrayList<>();
    }

    public List<DealsHeaderItem> getDeals() {
        return deals;
    }

    public void setDeals(List<DealsHeaderItem> deals) {
        this.deals = deals;
    }

}
