/*
 * Wraps one FeedSortingOption picked for feed sorting; the constructor stores it as given,
 * including null, and the getter returns that same reference.
 */
package com.calberen.event.feeds;

import com.calberen.response.feeds.FeedSortingOption;

public class FeedSortingChangeClicked {

    FeedSortingOption feedSortingOption;
    public FeedSortingChangeClicked(FeedSortingOption feedSortingOption){
        this.feedSortingOption = feedSortingOption;
    }

    public FeedSortingOption getFeedSortingOption() {
        return feedSortingOption;
    }
}
