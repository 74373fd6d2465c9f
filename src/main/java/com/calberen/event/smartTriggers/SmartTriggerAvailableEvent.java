/*
 * Carries a SmartTriggerResponse as an event payload; the constructor stores it unchanged and the
 * getter returns that same reference.
 */
package com.calberen.event.smartTriggers;

import com.calberen.response.smartTriggers.SmartTriggerResponse;

public class SmartTriggerAvailableEvent {

    public SmartTriggerAvailableEvent(SmartTriggerResponse smartTriggerResponse) {
        this.smartTriggerResponse = smartTriggerResponse;
    }

    SmartTriggerResponse smartTriggerResponse;

    public SmartTriggerResponse getSmartTriggerResponse() {
        return smartTriggerResponse;
    }
}
