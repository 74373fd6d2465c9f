/*
 * Holds one comment as read by Jackson, including subComments of the same type, so a comment and
 * its replies form a tree. The identity and content fields stay fixed after deserialization.
 * likes, liked, spammed, replies and subComments have setters, so the shown state can change in
 * place after a like, a spam mark or a reply.
 */
package com.calberen.response.feeds.comments;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * A comment on a feed, or a reply when parentCommentId is set. A posted comment comes back as one
 * too; a non-empty commentMessage then says it was held for moderation.
 */
public class CommentDto {

    /**
     * commentId, feedId and parentCommentId are boxed Longs, so each stays null when its key is
     * missing.
     */
    @JsonProperty("commentId")
    private Long commentId;

    @JsonProperty("feedId")
    private Long feedId;

    @JsonProperty("parentCommentId")
    private Long parentCommentId;

    @JsonProperty("authorName")
    private String authorName;

    @JsonProperty("authorImg")
    private String authorImg;

    @JsonProperty("comment")
    private String comment;

    /**
     * A primitive long, so a missing createDate reads as 0.
     */
    @JsonProperty("createDate")
    private long createDate;

    @JsonProperty("likes")
    private int likes;

    @JsonProperty("liked")
    private boolean liked;

    @JsonProperty("spammed")
    private boolean spammed;

    /**
     * A count held apart from subComments; nothing here keeps the two in step.
     */
    @JsonProperty("replies")
    private int replies;

    /**
     * Declared as ArrayList, not List, so setSubComments accepts only an ArrayList; it is null
     * when the key is absent.
     */
    @JsonProperty("subComments")
    private ArrayList<CommentDto> subComments;

    @JsonProperty("commentMessage")
    private String commentMessage;

    public CommentDto() {
    }

    public Long getCommentId() {
        return commentId;
    }

    public Long getFeedId() {
        return feedId;
    }

    public Long getParentCommentId() {
        return parentCommentId;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getAuthorImg() {
        return authorImg;
    }

    public String getComment() {
        return comment;
    }

    public long getCreateDate() {
        return createDate;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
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

    public ArrayList<CommentDto> getSubComments() {
        return subComments;
    }

    public void setSubComments(ArrayList<CommentDto> subComments) {
        this.subComments = subComments;
    }

    public String getCommentMessage() {
        return commentMessage;
    }
}
