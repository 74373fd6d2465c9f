/*
 * Wraps the user reviews of one page under the userReviews key. The setter lets callers replace
 * that page object after deserialization. Nothing here is parceled.
 */
package com.calberen.response.page.review;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.detail.review.UserReviews;

/**
 * One page of a product's user reviews.
 */
public class UserReviewResponse {

    @JsonProperty("userReviews")
    private UserReviews userReviews;

    public UserReviews getUserReviews() {
        return userReviews;
    }

    public void setUserReviews(UserReviews userReviews) {
        this.userReviews = userReviews;
    }
}
