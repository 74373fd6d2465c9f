/*
 * Records a review id and a liked flag, both fixed at construction and read back through the
 * getters.
 */
package com.calberen.event.review;

public class UserReviewStatusChangedEvent {
    Long reviewId;
    boolean isLiked;

    public UserReviewStatusChangedEvent(Long reviewId,boolean isLiked){
        this.reviewId=reviewId;
        this.isLiked=isLiked;
    }

    public Long getReviewId() {
        return reviewId;
    }

    public boolean isLiked() {
        return isLiked;
    }
}
