/*
 * Pairs one question object with an endpoint string; both fields are private, set once in the
 * constructor and have no setters.
 */
package com.calberen.event.qna.specificanswer;

import com.calberen.response.qna.Question;

public class SpecificAnswerAvailableEvent {

    private Question question;
    private String endPoint;

    public SpecificAnswerAvailableEvent(Question question,String endPoint){
        this.question = question;
        this.endPoint=endPoint;

    }

    public String getEndPoint() {
        return endPoint;
    }

    public Question getQuestion() {
        return question;
    }
}
