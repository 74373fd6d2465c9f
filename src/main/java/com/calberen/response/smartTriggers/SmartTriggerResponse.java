/*
 * Jackson builds this from the trigger reply through the @JsonProperty names and nests a
 * SmartTriggerInput for the smartTriggerInput property; the getters only read. Both flags are
 * primitives, so a reply missing either one reads as false, meaning not shown and not forced.
 */
package com.calberen.response.smartTriggers;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A smart trigger (a chat prompt) the server offers: when it applies, what kind it is, whether it
 * is shown at all, and whether it is shown without asking the current screen.
 */
public class SmartTriggerResponse {

    @JsonProperty("smartTriggerInput")
    private SmartTriggerInput smartTriggerInput;

    @JsonProperty("triggerType")
    private int triggerType;

    @JsonProperty("showTrigger")
    private boolean showTrigger;

    @JsonProperty("forceTrigger")
    private boolean forceTrigger;

    public SmartTriggerInput getSmartTriggerInput() {
        return smartTriggerInput;
    }

    public int getTriggerType() {
        return triggerType;
    }

    public boolean isShowTrigger() {
        return showTrigger;
    }

    public boolean isForceTrigger() {
        return forceTrigger;
    }
}
