/*
 * Wraps a single comment without an endpoint. The getter returns the reference that the
 * constructor stored.
 */
package com.calberen.event.qna;

import com.calberen.response.qna.Comment;

public class CommentPostedSuccessfully {
    Comment comment;

    public CommentPostedSuccessfully(Comment comment) {
        this.comment = comment;
    }

    public Comment getComment() {
        return comment;
    }
}
