/*
 * Pairs an author with a page of that author's feeds, both read by Jackson; the same Feed type
 * serves here and in FeedResponse.
 */
package com.calberen.response.feeds.author;

import com.calberen.response.feeds.detail.Feed;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A page of an author's feeds. The author is shown from the first page.
 */
public class AuthorPageResponse {

    /**
     * Null whenever the key is absent, so check it before use.
     */
    @JsonProperty("author")
    private Author author;

    @JsonProperty("feeds")
    private List<Feed> feeds;

    public AuthorPageResponse() {
    }

    public Author getAuthor() {
        return author;
    }

    public List<Feed> getFeeds() {
        return feeds;
    }
}
