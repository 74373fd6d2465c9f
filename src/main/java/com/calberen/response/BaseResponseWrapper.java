/*
 * Jackson maps the exception flag and the message list onto this class, and getFirstMessage picks
 * the one text worth showing.
 */
package com.calberen.response;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Fields every main-API reply can carry: whether the server met an error, and the messages it
 * sent along (for example the reason a request was refused). Page responses extend this.
 */
public class BaseResponseWrapper {

    @JsonProperty("exception")
    private boolean exception;

    @JsonProperty("messages")
    private List<String> messages;

    public boolean isException() {
        return exception;
    }

    public void setException(boolean exception) {
        this.exception = exception;
    }

    public List<String> getMessages() {
        return messages;
    }

    public void setMessages(List<String> messages) {
        this.messages = messages;
    }

    /**
     * The server's first message, or the fallback when it sent none.
     */
    public String getFirstMessage(String fallback) {
        // A blank entry counts as missing: a null list, an empty list, a null first entry or a
        // first entry of only spaces all return the fallback. For example, ["  ", "Denied"] gives
        // the fallback, since later entries are never checked.
        if (messages != null && !messages.isEmpty() && messages.get(0) != null && !messages.get(0).trim().isEmpty()) {
            return messages.get(0);
        }
        return fallback;
    }
}
