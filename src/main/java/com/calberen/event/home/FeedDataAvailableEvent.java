/*
 * Wraps a FeedPageDTO; unlike most events here it has a setter, so the carried page can be
 * replaced after the event is created.
 */
package com.calberen.event.home;

import com.calberen.response.page.home.FeedPageDTO;

public class FeedDataAvailableEvent {

    FeedPageDTO feedPageDTO;
    public FeedDataAvailableEvent(FeedPageDTO feedPageDTO) {
        this.feedPageDTO = feedPageDTO;
    }

    public FeedPageDTO getFeedPageDTO() {
        return feedPageDTO;
    }

    public void setFeedPageDTO(FeedPageDTO feedPageDTO) {
        this.feedPageDTO = feedPageDTO;
    }
}
