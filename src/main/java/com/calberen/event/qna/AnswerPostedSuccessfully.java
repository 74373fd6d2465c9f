/*
 * Wraps a single answer with no endpoint. The getter returns the stored reference.
 */
package com.calberen.event.qna;

import com.calberen.response.qna.Answer;

public class AnswerPostedSuccessfully {
    Answer answer;

    public AnswerPostedSuccessfully(Answer answer) {
        this.answer = answer;
    }

    public Answer getAnswer() {
        return answer;
    }
}
