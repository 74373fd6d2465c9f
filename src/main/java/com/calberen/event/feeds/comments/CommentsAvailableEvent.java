/*
 * Bundles a CommentsLoadedResponse with a feed id and a last comment id; all three are set in the
 * constructor and exposed through getters, with no setters.
 */
package com.calberen.event.feeds.comments;

import com.calberen.response.feeds.comments.CommentsLoadedResponse;

/**
 * Fired when comments have been loaded
 */
public class CommentsAvailableEvent {
    private CommentsLoadedResponse commentsLoadedResponse;
    private Long lastCommentId;
    private Long feedId;
    /**
     * The parameter order is feedId, lastCommentId, then the response; both ids are Long, so
     * swapping them by mistake still compiles.
     */
    public CommentsAvailableEvent(Long feedId, Long lastCommentId, CommentsLoadedResponse commentsLoadedResponse){
        this.feedId = feedId;
        this.lastCommentId = lastCommentId;
        this.commentsLoadedResponse = commentsLoadedResponse;

    }

    public CommentsLoadedResponse getCommentsLoadedResponse() {
        return commentsLoadedResponse;
    }

    public Long getFeedId() {
        return feedId;
    }

    public Long getLastCommentId() {
        return lastCommentId;
    }
}
