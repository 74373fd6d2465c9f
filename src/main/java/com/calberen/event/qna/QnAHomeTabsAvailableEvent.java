/*
 * Wraps the Q&A home page tabs response in one object. The constructor stores the reference, and
 * the getter returns that same reference without copying it.
 */
package com.calberen.event.qna;

import com.calberen.response.qna.home.QnAHomePageTabsResponse;

public class QnAHomeTabsAvailableEvent {

    private QnAHomePageTabsResponse qnAHomePageTabsResponse;

    public QnAHomeTabsAvailableEvent(QnAHomePageTabsResponse qnAHomePageTabsResponse) {
        this.qnAHomePageTabsResponse = qnAHomePageTabsResponse;
    }

    public QnAHomePageTabsResponse getQnAHomePageTabsResponse() {
        return qnAHomePageTabsResponse;
    }
}
