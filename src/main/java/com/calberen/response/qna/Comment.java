/*
 * Represents a comment or a reply in an answer's discussion, filled by Jackson and nested
 * recursively through subComments. Unlike Answer and Question it is not Parcelable, so it exists
 * only as deserialized in memory. Setters for likes, liked, spammed, replies and subComments let a
 * loaded comment be updated, or be given its fetched replies, in place.
 */
package com.calberen.response.qna;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A comment on an answer, or a reply to a comment when parentCommentId is positive. Also the reply
 * of a posted comment.
 */
public class Comment {

    @JsonProperty("id")
    private long id;

    @JsonProperty("answerId")
    private long answerId;

    /**
     * Zero, the default when the key is absent, marks a top-level comment on answerId; otherwise
     * this holds the id of the comment being replied to.
     */
    @JsonProperty("parentCommentId")
    private long parentCommentId;

    @JsonProperty("authorId")
    private long authorId;

    @JsonProperty("authorName")
    private String authorName;

    @JsonProperty("authorImage")
    private String authorImage;

    @JsonProperty("comment")
    private String comment;

    @JsonProperty("timeAgo")
    private String timeAgo;

    @JsonProperty("likes")
    private long likes;

    @JsonProperty("liked")
    private boolean liked;

    @JsonProperty("spammed")
    private boolean spammed;

    /**
     * This count is held apart from subComments, and nothing here ties it to that list's size.
     */
    @JsonProperty("replies")
    private int replies;

    /**
     * Null when the JSON has no subComments key. Each element is itself a Comment and may carry
     * its own replies.
     */
    @JsonProperty("subComments")
    private List<Comment> subComments;

    public Comment() {
    }

    public long getId() {
        return id;
    }

    public long getAnswerId() {
        return answerId;
    }

    public long getParentCommentId() {
        return parentCommentId;
    }

    public long getAuthorId() {
        return authorId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorImage() {
        return authorImage;
    }

    public String getComment() {
        return comment;
    }

    public String getTimeAgo() {
        return timeAgo;
    }

    public long getLikes() {
        return likes;
    }

    public void setLikes(long likes) {
        this.likes = likes;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isSpammed() {
        return spammed;
    }

    public void setSpammed(boolean spammed) {
        this.spammed = spammed;
    }

    public int getReplies() {
        return replies;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public List<Comment> getSubComments() {
        return subComments;
    }

    public void setSubComments(List<Comment> subComments) {
        this.subComments = subComments;
    }
}
