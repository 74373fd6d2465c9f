/*
 * Pairs a comment with the endpoint string passed alongside it. The constructor stores both, and
 * each getter returns its value unchanged.
 */
package com.calberen.event.qna;

import com.calberen.response.qna.Comment;

public class CommentPostedEvent {
    String endPoint;
    Comment comment;

    public CommentPostedEvent(String endPoint, Comment comment) {
        this.endPoint = endPoint;
        this.comment = comment;
    }

    public Comment getComment() {
        return comment;
    }

    public String getEndPoint() {
        return endPoint;
    }
}
