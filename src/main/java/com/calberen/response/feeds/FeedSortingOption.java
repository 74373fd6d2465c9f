/*
 * Jackson fills all three fields from JSON; displayName and internalValue are public fields, while
 * selected can only be read through isSelected.
 */
package com.calberen.response.feeds;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A sort choice of the feed list or of a feed's comments. internalValue goes back to the server;
 * displayName is shown.
 */
public class FeedSortingOption {

    @JsonProperty("displayName")
    public String displayName;

    @JsonProperty("internalValue")
    public String internalValue;

    /**
     * A primitive boolean, so it stays false when the key is absent.
     */
    @JsonProperty("selected")
    private boolean selected;

    public FeedSortingOption() {
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isSelected() {
        return selected;
    }
}
