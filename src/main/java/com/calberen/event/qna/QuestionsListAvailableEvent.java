/*
 * Carries a questions list response together with the endpoint string and the start value passed
 * with it. The constructor stores all three, and the getters return them unchanged.
 */
package com.calberen.event.qna;

import com.calberen.response.qna.home.QuestionsListResponse;

public class QuestionsListAvailableEvent {

    QuestionsListResponse questionsListResponse;
    String endPoint;
    /**
     * This is a primitive int, so unlike the two object fields it can never be null. Zero is a
     * valid value.
     */
    int start;

    public QuestionsListAvailableEvent(QuestionsListResponse questionsListResponse, String endPoint, int start) {
        this.questionsListResponse = questionsListResponse;
        this.endPoint = endPoint;
        this.start = start;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public QuestionsListResponse getQuestionsListResponse() {
        return questionsListResponse;
    }

    public int getStart() {
        return start;
    }
}
