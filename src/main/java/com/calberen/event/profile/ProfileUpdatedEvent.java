/*
 * Carries the response wrapper of a profile update. The constructor stores it, and the getter
 * returns it unchanged.
 */
package com.calberen.event.profile;

import com.calberen.response.BaseResponseWrapper;

public class ProfileUpdatedEvent {
    private BaseResponseWrapper profileResponse;

    public ProfileUpdatedEvent(BaseResponseWrapper profileBaseResponse) {
        this.profileResponse = profileBaseResponse;
    }

    public BaseResponseWrapper getProfileResponse() {
        return profileResponse;
    }
}
