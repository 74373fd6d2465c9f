/*
 * Holds a question text, a question object and a community error info object side by side. The
 * constructor stores all three, and each getter returns its value unchanged.
 */
package com.calberen.event.qna;

import com.calberen.response.CommunityErrorInfo;
import com.calberen.response.qna.Question;

public class QuestionPostedEvent {

    /**
     * The raw text is kept apart from the question object, so getQuestionText still works when the
     * question passed in is null.
     */
    String questionText;
    Question question;
    CommunityErrorInfo communityErrorInfo;

    public QuestionPostedEvent(String questionText, Question question, CommunityErrorInfo communityErrorInfo) {
        this.questionText = questionText;
        this.question = question;
        this.communityErrorInfo = communityErrorInfo;
    }

    public CommunityErrorInfo getCommunityErrorInfo() {
        return communityErrorInfo;
    }

    public Question getQuestion() {
        return question;
    }

    public String getQuestionText() {
        return questionText;
    }
}
