/*
 * A Jackson-mapped pair of an error message and a show flag. The primitive flag reads false when
 * the "show" key is absent.
 */
package com.calberen.response;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The body of a community API 500 reply. ApiClient returns it in place of the expected type when
 * the caller asked for error checking.
 */
public class CommunityErrorInfo {

    @JsonProperty("message")
    private String message;

    /**
     * Whether the message is meant to be shown to the user.
     */
    @JsonProperty("show")
    private boolean show;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isShow() {
        return show;
    }

    public void setShow(boolean show) {
        this.show = show;
    }
}
