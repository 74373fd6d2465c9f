/*
 * Wraps a SignUpResponse with its account type, plus two values a receiver may attach later: a
 * User and whether sign-up came from a prompt.
 */
package com.calberen.event.login;

import com.calberen.model.login.User;
import com.calberen.response.login.SignUpResponse;

public class SignUpResultAvailableEvent {

    private User user;
    private boolean isFromLoginPrompt;
    private SignUpResponse signUpResponse;
    private String accountType;

    /**
     * Only the response and account type are set here, so getUser returns null and
     * isFromLoginPrompt returns false until the matching setters run.
     */
    public SignUpResultAvailableEvent(SignUpResponse signUpResponse, String accountType) {
        this.signUpResponse = signUpResponse;
        this.accountType = accountType;
    }

    public String getAccountType() {
        return accountType;
    }

    public SignUpResponse getSignUpResponse() {
        return signUpResponse;
    }

    public User getUser() {
        return user;
    }

    public boolean isFromLoginPrompt() {
        return isFromLoginPrompt;
    }

    public void setFromLoginPrompt(boolean isFromLoginPrompt) {
        this.isFromLoginPrompt = isFromLoginPrompt;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
