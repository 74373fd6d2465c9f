/*
 * Carries a MultipleProductResponseWrapper, the same wrapper type MultiProductListAvailableEvent
 * holds, in one public field set by the constructor.
 */
package com.calberen.event.pricealert;

import com.calberen.response.list.MultipleProductResponseWrapper;

public class PriceAlertDefaultDataAvailableEvent {

    public MultipleProductResponseWrapper multipleProductResponseWrapper;

    public PriceAlertDefaultDataAvailableEvent(MultipleProductResponseWrapper multipleProductResponseWrapper) {
        this.multipleProductResponseWrapper = multipleProductResponseWrapper;
    }
}
