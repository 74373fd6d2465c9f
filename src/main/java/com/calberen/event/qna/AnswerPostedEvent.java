/*
 * Pairs an answer with the endpoint string passed alongside it. The constructor stores both
 * references, and the two getters return them unchanged.
 */
package com.calberen.event.qna;

import com.calberen.response.qna.Answer;

public class AnswerPostedEvent {
    String endPoint;
    Answer answer;

    public AnswerPostedEvent(String endPoint, Answer answer) {
        this.endPoint = endPoint;
        this.answer = answer;
    }

    public Answer getAnswer() {
        return answer;
    }

    public String getEndPoint() {
        return endPoint;
    }
}
