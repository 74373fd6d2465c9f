/*
 * Carries a topics list response with the endpoint string and start value that were given
 * alongside it. The constructor stores each one, and the getters return them as they are.
 */
package com.calberen.event.qna;

import com.calberen.response.qna.home.TopicsListResponse;

public class TopicsListAvailableEvent {

    TopicsListResponse topicsListResponse;
    String endPoint;
    /**
     * This is a plain int that is copied by value when passed in, so later changes to the caller's
     * variable do not reach it.
     */
    int start;

    public TopicsListAvailableEvent(TopicsListResponse topicsListResponse, String endPoint, int start) {
        this.topicsListResponse = topicsListResponse;
        this.endPoint = endPoint;
        this.start = start;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public int getStart() {
        return start;
    }

    public TopicsListResponse getTopicsListResponse() {
        return topicsListResponse;
    }
}
