/*
 * A read-only, Jackson-mapped article reference: a title and image for display, plus the activity
 * type, endpoint and tab parameter that together choose which screen opens. With no setters, the
 * fields are filled only through their annotations, and a missing activityType reads 0.
 */
package com.calberen.response.feeds;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The article a feed points to; opened with its activity type and endpoint.
 */
public class Article {

    @JsonProperty("title")
    private String title;

    @JsonProperty("imageUrl")
    private String imageUrl;

    @JsonProperty("activityType")
    private int activityType;

    @JsonProperty("endpoint")
    private String endpoint;

    @JsonProperty("tabParam")
    private String tabParam;

    public Article() {
    }

    public String getTitle() {
        return title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getActivityType() {
        return activityType;
    }

    public String getEndpoint() {
        return endpoint;
    }

    public String getTabParam() {
        return tabParam;
    }
}
