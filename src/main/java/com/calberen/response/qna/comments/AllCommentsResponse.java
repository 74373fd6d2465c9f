/*
 * Bundles the parent question, the answer and the answer's comment list from one reply, all
 * read-only after Jackson fills them. Each Comment may already hold nested subComments, and
 * comments is null if its key is absent.
 */
package com.calberen.response.qna.comments;

import com.calberen.response.qna.Answer;
import com.calberen.response.qna.Comment;
import com.calberen.response.qna.Question;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The comments on an answer, with the answer and its question.
 */
public class AllCommentsResponse {

    @JsonProperty("question")
    private Question question;

    @JsonProperty("answer")
    private Answer answer;

    @JsonProperty("comments")
    private List<Comment> comments;

    public AllCommentsResponse() {
    }

    public Question getQuestion() {
        return question;
    }

    public Answer getAnswer() {
        return answer;
    }

    public List<Comment> getComments() {
        return comments;
    }
}
