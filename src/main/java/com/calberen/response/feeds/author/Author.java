/*
 * Holds the author's name, image URL and profile as read by Jackson; profile is a nested
 * AuthorProfile object and stays null when the JSON omits it.
 */
package com.calberen.response.feeds.author;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The author heading an author's feed page.
 */
public class Author {

    @JsonProperty("name")
    private String name;

    @JsonProperty("imgUrl")
    private String imgUrl;

    @JsonProperty("profile")
    private AuthorProfile profile;

    public Author() {
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public AuthorProfile getProfile() {
        return profile;
    }
}
