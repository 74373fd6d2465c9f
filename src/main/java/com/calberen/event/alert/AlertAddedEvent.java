/*
 * Event wrapping one CustomerActivityResponse, set by the constructor and replaceable later
 * through setCustomerActivityResponse.
 */
package com.calberen.event.alert;

import com.calberen.response.favourites.CustomerActivityResponse;

public class AlertAddedEvent {

    public AlertAddedEvent(CustomerActivityResponse customerActivityResponse)
    {
        this.customerActivityResponse = customerActivityResponse;
    }

    /**
     * Package-private, so classes in the alert package can read or overwrite it without the
     * accessors.
     */
    CustomerActivityResponse customerActivityResponse;

    public CustomerActivityResponse getCustomerActivityResponse() {
        return customerActivityResponse;
    }

    public void setCustomerActivityResponse(CustomerActivityResponse customerActivityResponse) {
        this.customerActivityResponse = customerActivityResponse;
    }

}
