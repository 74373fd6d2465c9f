/*
 * Holds the response wrapper for a password update. The constructor stores it, and the getter
 * returns the same reference, including null.
 */
package com.calberen.event.profile;

import com.calberen.response.BaseResponseWrapper;

public class PasswordUpdatedEvent {
    private BaseResponseWrapper passwordUpdatedResponse;

    public PasswordUpdatedEvent(BaseResponseWrapper passwordUpdatedResponse) {
        this.passwordUpdatedResponse = passwordUpdatedResponse;
    }

    public BaseResponseWrapper getPasswordUpdatedResponse() {
        return passwordUpdatedResponse;
    }
}
