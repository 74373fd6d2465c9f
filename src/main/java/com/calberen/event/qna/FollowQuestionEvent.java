/*
 * Couples a question with a boolean flag. The constructor stores both, and isFollow returns the
 * flag exactly as it was given.
 */
package com.calberen.event.qna;

import com.calberen.response.qna.Question;

public class FollowQuestionEvent {

    private Question question;
    private boolean follow;

    public FollowQuestionEvent(Question question, boolean follow) {
        this.question = question;
        this.follow = follow;
    }

    public Question getQuestion() {
        return question;
    }

    public boolean isFollow() {
        return follow;
    }
}
