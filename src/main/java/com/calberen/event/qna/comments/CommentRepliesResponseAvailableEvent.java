/*
 * Pairs a comment-replies response with the endpoint string given alongside it. The constructor
 * stores both, and the getters return those same references without copying or checking them.
 */
package com.calberen.event.qna.comments;

import com.calberen.response.qna.comments.CommentRepliesResponse;

public class CommentRepliesResponseAvailableEvent {

    String endPoint;
    CommentRepliesResponse commentRepliesResponse;

    public CommentRepliesResponseAvailableEvent(String endPoint, CommentRepliesResponse commentRepliesResponse) {
        this.endPoint = endPoint;
        this.commentRepliesResponse = commentRepliesResponse;
    }

    public CommentRepliesResponse getCommentRepliesResponse() {
        return commentRepliesResponse;
    }

    public String getEndPoint() {
        return endPoint;
    }
}
