/*
 * Holds the parent comment and a list of replies, all CommentDto objects read by Jackson.
 */
package com.calberen.response.feeds.replies;

import com.calberen.response.feeds.comments.CommentDto;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A page of replies to a feed comment. The first page also carries the parent comment.
 */
public class FeedRepliesResponse {

    /**
     * Null whenever the key is absent, so check it before use.
     */
    @JsonProperty("parentComment")
    private CommentDto parentComment;

    @JsonProperty("replies")
    private List<CommentDto> replies;

    public FeedRepliesResponse() {
    }

    public CommentDto getParentComment() {
        return parentComment;
    }

    public List<CommentDto> getReplies() {
        return replies;
    }
}
