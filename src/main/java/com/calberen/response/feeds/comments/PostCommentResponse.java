/*
 * Wraps a single CommentDto given to the constructor; getCommentDto returns it as is, so callers
 * must check it for null.
 */
package com.calberen.response.feeds.comments;

/**
 * The comment returned for a posted comment, or null when the post failed.
 */
public class PostCommentResponse {

    private CommentDto commentDto;

    public PostCommentResponse(CommentDto commentDto) {
        this.commentDto = commentDto;
    }

    public CommentDto getCommentDto() {
        return commentDto;
    }
}
