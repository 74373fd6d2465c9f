/*
 * Wraps a single CommentBoxResponse set at construction; the class has no other state, and the
 * getter returns the stored reference.
 */
package com.calberen.event.feeds.detail;

import com.calberen.response.feeds.detail.CommentBoxResponse;

/***
 * Fired when comment box is available
 */
public class ShowCommentBoxEvent {
    private CommentBoxResponse commentBoxResponse;
    public ShowCommentBoxEvent(CommentBoxResponse commentBoxResponse){
        this.commentBoxResponse = commentBoxResponse;
    }

    public CommentBoxResponse getCommentBoxResponse() {
        return commentBoxResponse;
    }
}
