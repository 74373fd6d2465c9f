/*
 * Has the same FeedPageDTO holder shape as FeedDataAvailableEvent, as a separate type so that
 * receivers can tell the pagination case apart by its class.
 */
package com.calberen.event.home;

import com.calberen.response.page.home.FeedPageDTO;

public class FeedPaginationDataAvailableEvent {

    FeedPageDTO feedPageDTO;
    public FeedPaginationDataAvailableEvent(FeedPageDTO feedPageDTO) {
        this.feedPageDTO = feedPageDTO;
    }

    public FeedPageDTO getFeedPageDTO() {
        return feedPageDTO;
    }

    public void setFeedPageDTO(FeedPageDTO feedPageDTO) {
        this.feedPageDTO = feedPageDTO;
    }
}
