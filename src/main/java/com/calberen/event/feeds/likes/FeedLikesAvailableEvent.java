/*
 * Holds a FeedLikesResponse with the endpoint string it was paired with at construction; neither
 * field has a setter, so both keep the values passed in.
 */
package com.calberen.event.feeds.likes;

import com.calberen.response.feeds.likes.FeedLikesResponse;

/**
 * Fired when a feed like list is available
 */
public class FeedLikesAvailableEvent {

    private String endPoint;
    private FeedLikesResponse feedLikesResponse;


    public FeedLikesAvailableEvent(String endPoint,
                                   FeedLikesResponse feedLikesResponse) {
        this.endPoint = endPoint;
        this.feedLikesResponse = feedLikesResponse;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public FeedLikesResponse getFeedLikesResponse() {
        return feedLikesResponse;
    }
}
