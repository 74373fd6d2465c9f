/*
 * Bundles a fetched Feed with a ViewMode and an endpoint string, all set once in the constructor
 * and read through getters.
 */
package com.calberen.event.feeds.detail;

import com.calberen.response.feeds.detail.Feed;

import app.ui.mode.ViewMode;

/**
 * Fired when a feed detail is fetched
 */
public class FeedDetailAvailableEvent {
    private Feed feedDetailDto;
    private ViewMode feedDetailMode;
    private String endpoint;
    /**
     * The parameter is named endPoint but is stored in the field endpoint, so the getter is
     * getEndpoint, not getEndPoint as in other events here.
     */
    public FeedDetailAvailableEvent(String endPoint, ViewMode mode, Feed feedDetailDto){
        this.endpoint = endPoint;
        this.feedDetailMode = mode;
        this.feedDetailDto = feedDetailDto;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public Feed getFeedDetailDto() {
        return feedDetailDto;
    }

    public ViewMode getFeedDetailMode() {
        return feedDetailMode;
    }
}
