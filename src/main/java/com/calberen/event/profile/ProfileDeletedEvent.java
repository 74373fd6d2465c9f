/*
 * Holds the response wrapper for a profile deletion. The constructor keeps the given reference,
 * and the getter returns it unchanged, including null.
 */
package com.calberen.event.profile;

import com.calberen.response.BaseResponseWrapper;

public class ProfileDeletedEvent {
    private BaseResponseWrapper profileDeletedResponse;

    public ProfileDeletedEvent(BaseResponseWrapper profileDeletedResponse) {
        this.profileDeletedResponse = profileDeletedResponse;
    }

    public BaseResponseWrapper getProfileDeletedResponse() {
        return profileDeletedResponse;
    }
}
