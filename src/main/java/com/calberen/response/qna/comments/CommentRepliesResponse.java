/*
 * Pairs one comment with its replies, which come as a separate list from the top-level subComments
 * key rather than the comment's own field. Both are read-only after deserialization.
 */
package com.calberen.response.qna.comments;

import com.calberen.response.qna.Comment;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A comment with its replies.
 */
public class CommentRepliesResponse {

    @JsonProperty("comment")
    private Comment comment;

    @JsonProperty("subComments")
    private List<Comment> subComments;

    public CommentRepliesResponse() {
    }

    public Comment getComment() {
        return comment;
    }

    public List<Comment> getSubComments() {
        return subComments;
    }
}
