/*
 * Is another FeedPageDTO holder with a setter, identical in shape to FeedDataAvailableEvent; only
 * its distinct class separates it from the other FeedPageDTO events.
 */
package com.calberen.event.home;

import com.calberen.response.page.home.FeedPageDTO;

public class UpdatedFeedDataAvailableEvent {

    FeedPageDTO feedPageDTO;
    public UpdatedFeedDataAvailableEvent(FeedPageDTO feedPageDTO) {
        this.feedPageDTO = feedPageDTO;
    }

    public FeedPageDTO getFeedPageDTO() {
        return feedPageDTO;
    }

    public void setFeedPageDTO(FeedPageDTO feedPageDTO) {
        this.feedPageDTO = feedPageDTO;
    }
}
