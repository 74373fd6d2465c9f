/*
 * Carries one int count, stored as given with no range check.
 */
package com.calberen.event.favourite;

public class FavouriteDataChangedEvent {
    public int count;

    public FavouriteDataChangedEvent(int count) {
        this.count = count;
    }
}
