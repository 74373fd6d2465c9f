/*
 * Same shape as the favourite data holder: one public favourite response wrapper field, set from
 * the constructor.
 */
package com.calberen.event.favourite;

import com.calberen.response.favourites.FavouriteResponseWrapper;

public class FavouriteDefaultDataAvailableEvent {
    public FavouriteResponseWrapper favouriteResponseWrapper;

    public FavouriteDefaultDataAvailableEvent(FavouriteResponseWrapper favouriteResponseWrapper) {
        this.favouriteResponseWrapper = favouriteResponseWrapper;
    }
}
