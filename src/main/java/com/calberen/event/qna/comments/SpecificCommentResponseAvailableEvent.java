/*
 * Pairs a specific-comment response with the endpoint string passed alongside it. Both are stored
 * by the constructor and returned unchanged by their getters, so a null argument comes back as
 * null.
 */
package com.calberen.event.qna.comments;

import com.calberen.response.qna.comments.SpecificCommentResponse;

public class SpecificCommentResponseAvailableEvent {

    String endPoint;
    SpecificCommentResponse specificCommentResponse;

    public SpecificCommentResponseAvailableEvent(String endPoint, SpecificCommentResponse specificCommentResponse) {
        this.endPoint = endPoint;
        this.specificCommentResponse = specificCommentResponse;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public SpecificCommentResponse getSpecificCommentResponse() {
        return specificCommentResponse;
    }
}
