/*
 * Carries a PriceAlertResponseWrapper in one public field, assigned by the constructor without any
 * check.
 */
package com.calberen.event.pricealert;

import com.calberen.response.pricealert.PriceAlertResponseWrapper;

public class PriceAlertDataAvailableEvent {

    public PriceAlertResponseWrapper priceAlertResponseWrapper;

    public PriceAlertDataAvailableEvent(PriceAlertResponseWrapper priceAlertResponseWrapper) {
        this.priceAlertResponseWrapper = priceAlertResponseWrapper;
    }
}
