/*
 * Carries only the server's exception flag for a posted review, and callers read it straight from
 * the public field.
 */
package com.calberen.response.page.review;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Reply to posting a review; exception is true when the server did not accept it.
 */
public class WriteReviewResponse {

    @JsonProperty("exception")
    public boolean exception;
}
