/*
 * Carries a single FeedSortingOption chosen for ordering comments; the constructor stores it and
 * the getter returns the same reference.
 */
package com.calberen.event.feeds;

import com.calberen.response.feeds.FeedSortingOption;

public class CommentSortOrderChangedEvent {

    FeedSortingOption feedSortingOption;
    public CommentSortOrderChangedEvent(FeedSortingOption feedSortingOption){
        this.feedSortingOption = feedSortingOption;
    }

    public FeedSortingOption getFeedSortingOption() {
        return feedSortingOption;
    }
}
