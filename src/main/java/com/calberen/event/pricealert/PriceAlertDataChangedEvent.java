/*
 * Carries a single integer count, set by the constructor and publicly writable.
 */
package com.calberen.event.pricealert;

public class PriceAlertDataChangedEvent {

    public int count;

    public PriceAlertDataChangedEvent(int count) {
        this.count = count;
    }
}
