package com.calberen.event.feeds.author;

import com.calberen.response.feeds.author.AuthorPageResponse;

/**
 * Fired when author's feed list is available
 */

public class AuthorResultsAvailableEvent {
    private AuthorPageResponse authorPageResponse;
    private String endPoint;
    /**
     * Boxed, so it may be null; unboxing a null here throws NullPointerException.
     */
    private Long lastFeedId;


    /**
     * Instantiates a new author results available event.
     *
     * @param endPoint the end point
     */
    public AuthorResultsAvailableEvent(String endPoint,
                                       Long lastFeedId,
                                       AuthorPageResponse authorPageResponse) {
        // Arguments arrive as endpoint, id, response, unlike the field order; all three are kept
        // by reference without checks.
        this.endPoint = endPoint;
        this.lastFeedId = lastFeedId;
        this.authorPageResponse = authorPageResponse;
    }

    public AuthorPageResponse getAuthorPageResponse() {
        return authorPageResponse;
    }

    /**
     * Gets end point.
     *
     * @return the end point
     */
    public String getEndPoint() {
        return endPoint;
    }

    public Long getLastFeedId() {
        return lastFeedId;
    }
}
