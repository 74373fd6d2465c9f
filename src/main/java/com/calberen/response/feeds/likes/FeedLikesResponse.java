/*
 * Wraps the list of liking users given to the constructor and returns it unchanged; it is not read
 * from JSON.
 */
package com.calberen.response.feeds.likes;

import java.util.ArrayList;

/**
 * The users who liked a feed.
 */
public class FeedLikesResponse {

    private ArrayList<User> users;

    public FeedLikesResponse(ArrayList<User> users) {
        this.users = users;
    }

    public ArrayList<User> getUsers() {
        return users;
    }
}
