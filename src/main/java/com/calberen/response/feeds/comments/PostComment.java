/*
 * Built through setters and serialized by Jackson under the annotated keys. It has no getters, so
 * Jackson reads the annotated private fields directly.
 */
package com.calberen.response.feeds.comments;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The JSON body of a posted feed comment or reply.
 */
public class PostComment {

    @JsonProperty("authorId")
    private Long authorId;

    @JsonProperty("feedId")
    private Long feedId;

    /**
     * Left null for a top-level comment; set it to the parent's id to post a reply.
     */
    @JsonProperty("parentCommentId")
    private Long parentCommentId;

    @JsonProperty("comment")
    private String comment;

    public PostComment() {
    }

    public void setAuthorId(Long authorId) {
        this.authorId = authorId;
    }

    public void setFeedId(Long feedId) {
        this.feedId = feedId;
    }

    public void setParentCommentId(Long parentCommentId) {
        this.parentCommentId = parentCommentId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }
}
