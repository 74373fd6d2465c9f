/*
 * Holds one boolean fixed at construction: true when the item is now liked, false when it is not.
 */
package com.calberen.response.feeds.likes;

/**
 * The new like state of a feed or feed comment, carried by the like status events.
 */
public class LikeStatusResponse {

    private boolean liked;

    public LikeStatusResponse(boolean liked) {
        this.liked = liked;
    }

    public boolean isLiked() {
        return liked;
    }
}
