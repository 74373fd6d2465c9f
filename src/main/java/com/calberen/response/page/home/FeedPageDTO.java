/*
 * Pairs a list of feeds with the sort orders offered for them. Both lists are set through setters,
 * not read from JSON, and stay null until set.
 */
package com.calberen.response.page.home;

import com.calberen.response.feeds.FeedSortingOption;
import com.calberen.response.feeds.detail.Feed;

import java.util.List;

/**
 * One page of the feed and the sort orders the feed offers. MobileApiClient.getFeed fills it from
 * a FeedResponse.
 */
public class FeedPageDTO {

    private List<Feed> feeds;

    /**
     * Kept next to the feeds so that one result carries both.
     */
    private List<FeedSortingOption> feedSortingOptions;

    public List<Feed> getFeeds() {
        return feeds;
    }

    public void setFeeds(List<Feed> feeds) {
        this.feeds = feeds;
    }

    public List<FeedSortingOption> getFeedSortingOptions() {
        return feedSortingOptions;
    }

    public void setFeedSortingOptions(List<FeedSortingOption> feedSortingOptions) {
        this.feedSortingOptions = feedSortingOptions;
    }
}
