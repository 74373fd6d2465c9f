/*
 * Has the same shape as CommentLikeStatusChangeEvent but is keyed by feed id instead of comment
 * id; both fields are private, set in the constructor and read through getters.
 */
package com.calberen.event.feeds.likes;

import com.calberen.response.feeds.likes.LikeStatusResponse;

/***
 * Fired when a user likes or unlikes a feed
 *
 */
public class FeedLikeStatusChangeEvent {
    private Long feedId;
    private LikeStatusResponse likeStatusResponse;
    public FeedLikeStatusChangeEvent(Long feedId,
                                LikeStatusResponse likeStatusResponse){
        this.feedId = feedId;
        this.likeStatusResponse = likeStatusResponse;
    }

    public Long getFeedId() {
        return feedId;
    }

    public LikeStatusResponse getLikeStatusResponse() {
        return likeStatusResponse;
    }
}
