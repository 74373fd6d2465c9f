/*
 * Pairs the id of the feed that holds the poll with the PollOptionSelectedResponse for the
 * selection, so a receiver can find which feed entry in the list to update.
 */
package com.calberen.event.feeds.polls;

import com.calberen.response.feeds.polls.PollOptionSelectedResponse;

/***
 * Fired when a poll option is selected in the feed list
 */
public class PollOptionSelectedEvent {
    private Long feedId;
    private PollOptionSelectedResponse pollOptionSelectedResponse;
    public PollOptionSelectedEvent(Long feedId,
                                   PollOptionSelectedResponse pollOptionSelectedResponse){
        this.feedId = feedId;
        this.pollOptionSelectedResponse = pollOptionSelectedResponse;
    }

    public Long getFeedId() {
        return feedId;
    }

    public PollOptionSelectedResponse getPollOptionSelectedResponse() {
        return pollOptionSelectedResponse;
    }
}
