/*
 * Reduces a write-review response to one flag that is true only when a response exists and its
 * exception flag is false.
 */
package com.calberen.event.review;

import com.calberen.response.page.review.WriteReviewResponse;

public class WriteReviewEvent {

    /**
     * Stays false when the response is null.
     */
    public boolean result = false;

    public WriteReviewEvent(WriteReviewResponse response){
        if(response != null){
            this.result = !response.exception;
        }
    }
}
