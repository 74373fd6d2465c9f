/*
 * Wraps a single comment. The getter returns the reference that the constructor stored.
 */
package com.calberen.event.qna.comments;

import com.calberen.response.qna.Comment;

public class CommentDeletedEvent {
    Comment comment;

    public CommentDeletedEvent(Comment comment) {
        this.comment = comment;
    }

    public Comment getComment() {
        return comment;
    }
}
