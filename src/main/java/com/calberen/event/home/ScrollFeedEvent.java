/*
 * Holds a boxed feed id set once by the constructor, which may therefore be null, and returns it
 * unchanged.
 */
package com.calberen.event.home;

/**
 * Asks the feed tab to scroll to the feed with this id, e.g. after a home slider card was tapped.
 */
public class ScrollFeedEvent {

    private Long feedId;

    public ScrollFeedEvent(Long feedId) {
        this.feedId = feedId;
    }

    public Long getFeedId() {
        return feedId;
    }
}
