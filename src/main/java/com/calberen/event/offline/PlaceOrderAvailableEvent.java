/*
 * Reduces a DealerPlaceOrderResponse to its boolean result.
 */
package com.calberen.event.offline;

import com.calberen.response.offline.DealerPlaceOrderResponse;

public class PlaceOrderAvailableEvent {


    /**
     * Stays false when the constructor receives a null response.
     */
    public boolean result = false;

    public PlaceOrderAvailableEvent(DealerPlaceOrderResponse response) {
        if (response != null) {
            this.result = response.result;
        }
    }

}
