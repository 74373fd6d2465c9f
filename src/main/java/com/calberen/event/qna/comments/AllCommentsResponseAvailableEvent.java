/*
 * Pairs an all-comments response with the endpoint string passed alongside it. The constructor
 * stores both references, and each getter returns its value unchanged, including null.
 */
package com.calberen.event.qna.comments;

import com.calberen.response.qna.comments.AllCommentsResponse;

public class AllCommentsResponseAvailableEvent {

    String endPoint;
    AllCommentsResponse allCommentsResponse;

    public AllCommentsResponseAvailableEvent(String endPoint, AllCommentsResponse allCommentsResponse) {
        this.endPoint = endPoint;
        this.allCommentsResponse = allCommentsResponse;
    }

    public AllCommentsResponse getAllCommentsResponse() {
        return allCommentsResponse;
    }

    public String getEndPoint() {
        return endPoint;
    }
}
