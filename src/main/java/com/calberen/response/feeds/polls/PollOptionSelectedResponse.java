/*
 * Holds a pair fixed at construction: the poll id as an int and the chosen option id as a long,
 * matching Poll's int id and Long selectedOptionId.
 */
package com.calberen.response.feeds.polls;

/**
 * The option voted for in a poll, carried by PollOptionSelectedEvent to other cards of the same
 * poll.
 */
public class PollOptionSelectedResponse {

    private int pollId;

    private long pollOptionSelectedId;

    public PollOptionSelectedResponse(int pollId, long pollOptionSelectedId) {
        this.pollId = pollId;
        this.pollOptionSelectedId = pollOptionSelectedId;
    }

    public int getPollId() {
        return pollId;
    }

    public long getPollOptionSelectedId() {
        return pollOptionSelectedId;
    }
}
