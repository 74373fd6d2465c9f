/*
 * Holds the question text given to the constructor and returns it unchanged from getQuestion.
 */
package com.calberen.event.qna.search;

public class QnaQuestionAskedEvent {
    String question;

    public QnaQuestionAskedEvent(String question){
        this.question=question;
    }

    public String getQuestion() {
        return question;
    }
}
