/*
 * Holds a single display string that Jackson reads from displayText; it is null when the key is
 * absent.
 */
package com.calberen.response.feeds.detail;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The label tag shown on a feed card.
 */
public class HeaderTag {

    @JsonProperty("displayText")
    private String displayText;

    public HeaderTag() {
    }

    public String getDisplayText() {
        return displayText;
    }
}
