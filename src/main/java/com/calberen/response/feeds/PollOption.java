/*
 * Holds one poll option read by Jackson; setPolls lets the vote count change after
 * deserialization, while id and optionText stay fixed.
 */
package com.calberen.response.feeds;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One option of a poll with its vote count. The id doubles as the radio button id.
 */
public class PollOption {

    @JsonProperty("id")
    private int id;

    @JsonProperty("optionText")
    private String optionText;

    /**
     * A primitive int, so a missing key reads as 0 votes.
     */
    @JsonProperty("polls")
    private int polls;

    public PollOption() {
    }

    public int getId() {
        return id;
    }

    public String getOptionText() {
        return optionText;
    }

    public int getPolls() {
        return polls;
    }

    public void setPolls(int polls) {
        this.polls = polls;
    }
}
