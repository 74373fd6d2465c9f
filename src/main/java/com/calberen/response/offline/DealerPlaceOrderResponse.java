/*
 * Has one public flag filled by Jackson; a reply without result reads as false.
 */
package com.calberen.response.offline;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The reply of an order placed with a dealer; result is true when the order went through.
 */
public class DealerPlaceOrderResponse {

    @JsonProperty("result")
    public boolean result;

    public DealerPlaceOrderResponse() {
    }
}
