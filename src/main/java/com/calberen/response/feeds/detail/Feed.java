/*
 * Extends FeedHeaderItem with the comments and comment sort options of one feed, both read by
 * Jackson from the annotated keys.
 */
package com.calberen.response.feeds.detail;

import com.calberen.response.feeds.FeedSortingOption;
import com.calberen.response.feeds.comments.CommentDto;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A feed with its detail: the feed fields of FeedHeaderItem plus the first comments and the
 * comment sort options. Feed lists and the author page carry the same objects.
 */
public class Feed extends FeedHeaderItem {

    /**
     * Null when the JSON omits comments; no empty list is put in its place.
     */
    @JsonProperty("comments")
    private List<CommentDto> comments;

    @JsonProperty("feedSortingOptions")
    private List<FeedSortingOption> feedSortingOptions;

    public Feed() {
    }

    public List<CommentDto> getComments() {
        return comments;
    }

    public List<FeedSortingOption> getFeedSortingOptions() {
        return feedSortingOptions;
    }
}
