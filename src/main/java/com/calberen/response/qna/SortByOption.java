/*
 * Describes one sort choice as Jackson reads it; only the selected flag can change afterwards.
 */
package com.calberen.response.qna;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One sort choice offered with a question or answer list. internalValue is what goes back to
 * the server as sortBy; sortLabel is shown.
 */
public class SortByOption {

    @JsonProperty("internalValue")
    private String internalValue;

    @JsonProperty("sortLabel")
    private String sortLabel;

    @JsonProperty("selected")
    private boolean selected;

    public SortByOption() {
    }

    public String getInternalValue() {
        return internalValue;
    }

    public String getSortLabel() {
        return sortLabel;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Sets this option alone. Nothing here clears selected on the other options in the same list,
     * so the caller keeps a single choice selected.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
