/*
 * Holds two text fields, each filled by Jackson from its JSON key and null when that key is
 * missing; neither has a setter.
 */
package com.calberen.response.feeds.author;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The profile text of a feed author: a one-line summary and a longer description.
 */
public class AuthorProfile {

    @JsonProperty("summary")
    private String summary;

    @JsonProperty("authorDesc")
    private String authorDesc;

    public AuthorProfile() {
    }

    public String getSummary() {
        return summary;
    }

    public String getAuthorDesc() {
        return authorDesc;
    }
}
