/*
 * Holds a poll read by Jackson. Only selectedOptionId can change afterwards, so a vote can be
 * recorded on the same object without reading the poll again.
 */
package com.calberen.response.feeds;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A poll of a poll feed. selectedOptionId is the option this user voted for, null or 0 before a
 * vote; endTime is in epoch milliseconds.
 */
public class Poll {

    @JsonProperty("id")
    private int id;

    @JsonProperty("endTime")
    private Long endTime;

    @JsonProperty("options")
    private List<PollOption> options;

    /**
     * Boxed Long, while PollOption ids are int, so comparing the two unboxes and widens; check for
     * null before comparing.
     */
    @JsonProperty("selectedOptionId")
    private Long selectedOptionId;

    public Poll() {
    }

    public int getId() {
        return id;
    }

    public Long getEndTime() {
        return endTime;
    }

    public List<PollOption> getOptions() {
        return options;
    }

    public Long getSelectedOptionId() {
        return selectedOptionId;
    }

    public void setSelectedOptionId(Long selectedOptionId) {
        this.selectedOptionId = selectedOptionId;
    }
}
