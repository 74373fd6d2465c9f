/*
 * Wraps a base response wrapper in one public field that any holder can reassign.
 */
package com.calberen.event.chat.chatInvite;

import com.calberen.response.BaseResponseWrapper;

public class UserProfileDataAvailableEvent {
    public BaseResponseWrapper baseResponseWrapper;

    public UserProfileDataAvailableEvent(BaseResponseWrapper baseResponseWrapper) {
        this.baseResponseWrapper = baseResponseWrapper;
    }
}
