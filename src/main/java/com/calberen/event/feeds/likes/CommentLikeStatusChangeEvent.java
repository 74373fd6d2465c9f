/*
 * Pairs the id of the affected comment with the LikeStatusResponse returned for it, so a listener
 * can locate that comment and apply its new like status.
 */
package com.calberen.event.feeds.likes;

import com.calberen.response.feeds.likes.LikeStatusResponse;

/**
 * Fired when a user likes or unlikes a comment
 */
public class CommentLikeStatusChangeEvent {
    private Long commentId;
    private LikeStatusResponse likeStatusResponse;
    public CommentLikeStatusChangeEvent(Long commentId,
                                LikeStatusResponse likeStatusResponse){
        this.commentId = commentId;
        this.likeStatusResponse = likeStatusResponse;
    }

    public Long getCommentId() {
        return commentId;
    }

    public LikeStatusResponse getLikeStatusResponse() {
        return likeStatusResponse;
    }
}
