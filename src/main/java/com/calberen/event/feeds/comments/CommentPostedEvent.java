/*
 * Couples the id of the feed a comment was posted to with the PostCommentResponse, so a receiver
 * can match the response to its feed.
 */
package com.calberen.event.feeds.comments;

import com.calberen.response.feeds.comments.PostCommentResponse;

/**
 * Fired when a new comment/reply is posted successfully
 */
public class CommentPostedEvent {
    private PostCommentResponse postCommentResponse;
    private Long feedId;
    /**
     * The constructor takes the feed id first and the response second, the reverse of the field
     * declarations.
     */
    public CommentPostedEvent(Long feedId, PostCommentResponse postCommentResponse){
        this.feedId = feedId;
        this.postCommentResponse = postCommentResponse;
    }

    public Long getFeedId() {
        return feedId;
    }

    public PostCommentResponse getPostCommentResponse() {
        return postCommentResponse;
    }
}
