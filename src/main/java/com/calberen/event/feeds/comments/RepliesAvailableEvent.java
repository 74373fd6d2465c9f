/*
 * Carries a FeedRepliesResponse with an endpoint string and a last reply id; all fields are
 * private and have no setters.
 */
package com.calberen.event.feeds.comments;

import com.calberen.response.feeds.replies.FeedRepliesResponse;

public class RepliesAvailableEvent {
    private String endPoint;
    private Long lastReplyId;
    private FeedRepliesResponse feedRepliesResponse;

    /**
     * The endpoint and lastReplyId come first and the response last; lastReplyId is a boxed Long
     * and may be null.
     */
    public RepliesAvailableEvent(String endPoint,
                                 Long lastReplyId, FeedRepliesResponse feedRepliesResponse) {
        this.endPoint = endPoint;
        this.lastReplyId = lastReplyId;
        this.feedRepliesResponse = feedRepliesResponse;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public FeedRepliesResponse getFeedRepliesResponse() {
        return feedRepliesResponse;
    }

    public Long getLastReplyId() {
        return lastReplyId;
    }
}
