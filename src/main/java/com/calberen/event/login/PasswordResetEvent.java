/*
 * Carries a ResetPwdResponse set by the constructor, readable either through the public field or
 * the getter.
 */
package com.calberen.event.login;

import com.calberen.response.login.ResetPwdResponse;

public class PasswordResetEvent {

    public ResetPwdResponse resetPwdResponse;

    public PasswordResetEvent(ResetPwdResponse resetPwdResponse) {
        this.resetPwdResponse = resetPwdResponse;
    }

    public ResetPwdResponse getResetPwdResponse() {
        return resetPwdResponse;
    }
}
