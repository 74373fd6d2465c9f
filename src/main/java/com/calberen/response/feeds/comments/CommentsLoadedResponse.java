/*
 * Wraps a list of comments passed to the constructor rather than read from JSON, and returns it
 * unchanged from the getter.
 */
package com.calberen.response.feeds.comments;

import java.util.List;

/**
 * A further page of a feed's comments.
 */
public class CommentsLoadedResponse {

    private List<CommentDto> commentDtos;

    public CommentsLoadedResponse(List<CommentDto> commentDtos) {
        this.commentDtos = commentDtos;
    }

    public List<CommentDto> getCommentDtos() {
        return commentDtos;
    }
}
