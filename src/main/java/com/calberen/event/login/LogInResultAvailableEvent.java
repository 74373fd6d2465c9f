/*
 * Wraps a LogInResponse with its account type, plus two values a receiver may attach later: a User
 * and whether the login came from a prompt.
 */
package com.calberen.event.login;

import com.calberen.model.login.User;
import com.calberen.response.login.LogInResponse;

public class LogInResultAvailableEvent {

    private boolean isFromLoginPrompt;
    private LogInResponse logInResponse;
    private String accountType;
    private User user;

    /**
     * Only the response and account type are set here, so getUser returns null and
     * isFromLoginPrompt returns false until the matching setters run.
     */
    public LogInResultAvailableEvent(LogInResponse logInResponse, String accountType) {
        this.logInResponse = logInResponse;
        this.accountType = accountType;
    }

    public String getAccountType() {
        return accountType;
    }

    public LogInResponse getLogInResponse() {
        return logInResponse;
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
