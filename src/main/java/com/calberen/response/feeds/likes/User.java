/*
 * Holds one name read by Jackson, and toString returns that name.
 */
package com.calberen.response.feeds.likes;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A user who liked a feed. The likes list shows each one through toString, so that returns the
 * name.
 */
public class User {

    @JsonProperty("name")
    private String name;

    public User() {
    }

    @Override
    public String toString() {
        // Returns null when the name key was absent.
        return name;
    }
}
