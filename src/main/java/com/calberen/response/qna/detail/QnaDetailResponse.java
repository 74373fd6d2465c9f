/*
 * Gathers a question, its related questions and the answer sort choices from one reply, and keeps
 * all three read-only here. Each SortByOption carries its own selected flag.
 */
package com.calberen.response.qna.detail;

import com.calberen.response.qna.Question;
import com.calberen.response.qna.SortByOption;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A question with its first answers, related questions and the answer sort options.
 */
public class QnaDetailResponse {

    @JsonProperty("question")
    private Question question;

    @JsonProperty("relatedQuestions")
    private List<Question> relatedQuestions;

    @JsonProperty("sortByOptions")
    private List<SortByOption> sortByOptions;

    public QnaDetailResponse() {
    }

    public Question getQuestion() {
        return question;
    }

    public List<Question> getRelatedQuestions() {
        return relatedQuestions;
    }

    public List<SortByOption> getSortByOptions() {
        return sortByOptions;
    }
}
