/*
 * Holds a customer activity response that can be read or replaced through a getter and setter
 * after construction.
 */
package com.calberen.event.favourite;

import com.calberen.response.favourites.CustomerActivityResponse;

public class FavouriteAddedEvent {
    /**
     * Package-private, so same-package code can reach it without the accessors.
     */
    CustomerActivityResponse customerActivityResponse;

    public FavouriteAddedEvent(CustomerActivityResponse customerActivityResponse) {
        this.customerActivityResponse = customerActivityResponse;
    }

    public CustomerActivityResponse getCustomerActivityResponse() {
        return customerActivityResponse;
    }

    public void setCustomerActivityResponse(CustomerActivityResponse customerActivityResponse) {
        this.customerActivityResponse = customerActivityResponse;
    }
}
