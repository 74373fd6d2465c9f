/*
 * Wraps a favourite response wrapper in one public field, assigned from the constructor argument
 * with no checks.
 */
package com.calberen.event.favourite;

import com.calberen.response.favourites.FavouriteResponseWrapper;

public class FavouriteDataAvailableEvent {
    public FavouriteResponseWrapper favouriteResponseWrapper;

    public FavouriteDataAvailableEvent(FavouriteResponseWrapper favouriteResponseWrapper) {
        this.favouriteResponseWrapper = favouriteResponseWrapper;
    }
}
