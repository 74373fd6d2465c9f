/*
 * Holds only a PostCommentResponse; unlike CommentPostedEvent it carries no feed id, so any feed
 * context has to come from the response itself.
 */
package com.calberen.event.feeds.comments;

import com.calberen.response.feeds.comments.PostCommentResponse;

public class SubCommentPostedEvent {
    private PostCommentResponse postCommentResponse;
    public SubCommentPostedEvent(PostCommentResponse postCommentResponse){
        this.postCommentResponse =postCommentResponse;
    }

    public PostCommentResponse getPostCommentResponse() {
        return postCommentResponse;
    }
}
