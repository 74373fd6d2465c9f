/*
 * Pairs a feed id with a parent comment id for a moderated comment or reply; both are boxed Longs,
 * so either may be null.
 */
package com.calberen.event.feeds.comments;

/**
 * Fired when a comment/reply is moderated
 */
public class CommentModeratedEvent {

    private Long feedId;
    private Long parentCommentId;
    public CommentModeratedEvent(Long feedId, Long parentCommentId){
        this.feedId = feedId;
        this.parentCommentId = parentCommentId;
    }

    public Long getFeedId() {
        return feedId;
    }

    public Long getParentCommentId() {
        return parentCommentId;
    }
}
