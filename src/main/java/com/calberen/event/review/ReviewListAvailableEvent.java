/*
 * Holds a list of user review items and, optionally, an endpoint string, built either from a
 * UserReviews object or from a bare list. The list field is public and both fields have setters,
 * so the event can be changed after construction.
 */
package com.calberen.event.review;

import com.calberen.response.page.detail.review.UserReviewDTO;
import com.calberen.response.page.detail.review.UserReviews;

import java.util.List;
import java.util.Objects;

public class ReviewListAvailableEvent{
    private String endPoint;
    public List<UserReviewDTO> userReviewDTOList;

    /**
     * Copies the fields only when the object, its endpoint and its list are all non-null. If any
     * of them is null, both fields stay null rather than being half filled.
     */
    public ReviewListAvailableEvent(UserReviews userReviews){
        if(Objects.nonNull(userReviews)
                && Objects.nonNull(userReviews.getEndPoint())
                && Objects.nonNull(userReviews.getUserReviewDTOs())){
            this.endPoint = userReviews.getEndPoint();
            this.userReviewDTOList = userReviews.getUserReviewDTOs();
        }
    }

    /**
     * Sets only the list; endPoint stays null until setEndPoint is called.
     */
    public ReviewListAvailableEvent(List<UserReviewDTO> userReviewDTOList){
        this.userReviewDTOList=userReviewDTOList;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public List<UserReviewDTO> getUserReviewDTOList() {
        return userReviewDTOList;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setUserReviewDTOList(List<UserReviewDTO> userReviewDTOList) {
        this.userReviewDTOList = userReviewDTOList;
    }
}
