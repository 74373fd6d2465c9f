/*
 * Carries a single comment together with its answer and that answer's question from one reply, so
 * the thread context arrives at once. All three are read-only, and any of them is null if the
 * server omits it.
 */
package com.calberen.response.qna.comments;

import com.calberen.response.qna.Answer;
import com.calberen.response.qna.Comment;
import com.calberen.response.qna.Question;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One comment, with the answer it belongs to and that answer's question.
 */
public class SpecificCommentResponse {

    @JsonProperty("question")
    private Question question;

    @JsonProperty("answer")
    private Answer answer;

    @JsonProperty("comment")
    private Comment comment;

    public SpecificCommentResponse() {
    }

    public Question getQuestion() {
        return question;
    }

    public Answer getAnswer() {
        return answer;
    }

    public Comment getComment() {
        return comment;
    }
}
