/*
 * Holds one page of feeds and the sort choices for that list, both filled by Jackson from the
 * annotated JSON keys; no field has a setter.
 */
package com.calberen.response.feeds;

import com.calberen.response.feeds.detail.Feed;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A page of the feed list from the community API, with the sort options of the list.
 */
public class FeedResponse {

    @JsonProperty("feeds")
    private List<Feed> feeds;

    @JsonProperty("feedSortingOptions")
    private List<FeedSortingOption> feedSortingOptions;

    public FeedResponse() {
    }

    /**
     * Null when the JSON lacks the key; no empty list is put in its place.
     */
    public List<Feed> getFeeds() {
        return feeds;
    }

    public List<FeedSortingOption> getFeedSortingOptions() {
        return feedSortingOptions;
    }
}
