/*
 * The fields are public and read directly, and the annotations fix their JSON names. Jackson fills
 * them through the no-argument constructor, and a missing id reads as 0.
 */
package com.calberen.response.user;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The reply of the device registration. info is "Already registered" for a device seen before;
 * intermediateCustomerId is the id the device user acts under until sign-in.
 */
public class UserRegistrationResponse {

    @JsonProperty("info")
    public String info;

    @JsonProperty("intermediateCustomerId")
    public long intermediateCustomerId;

    public UserRegistrationResponse() {
    }
}
