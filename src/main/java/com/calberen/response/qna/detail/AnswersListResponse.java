/*
 * Holds the answers list read from the answers key, which is null when absent; it is read-only and
 * not parceled.
 */
package com.calberen.response.qna.detail;

import com.calberen.response.qna.Answer;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A further page of answers to a question.
 */
public class AnswersListResponse {

    @JsonProperty("answers")
    private List<Answer> answers;

    public AnswersListResponse() {
    }

    public List<Answer> getAnswers() {
        return answers;
    }
}
