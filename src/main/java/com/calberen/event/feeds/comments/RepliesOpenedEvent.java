package com.calberen.event.feeds.comments;

/**
 * Fired when replies for a comment are called for
 */
public class RepliesOpenedEvent {
    /**
     * Boxed Long may be null; compare ids with equals, not ==.
     */
    private Long commentId;
    public RepliesOpenedEvent(Long commentId){
        this.commentId = commentId;
    }

    public Long getCommentId() {
        return commentId;
    }
}
