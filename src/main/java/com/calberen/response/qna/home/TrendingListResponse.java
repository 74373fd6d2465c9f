/*
 * Jackson fills the two private fields through their @JsonProperty names, using the no-argument
 * constructor. There are no setters, so the getters only hand back what was parsed, and a property
 * missing from the reply stays null.
 */
package com.calberen.response.qna.home;

import com.calberen.response.qna.Question;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Recent activity: the first questions, and the ids of all the questions in the list so later
 * pages can be asked for by id.
 */
public class TrendingListResponse {

    @JsonProperty("questions")
    private List<Question> questions;

    @JsonProperty("questionIds")
    private List<Long> questionIds;

    public TrendingListResponse() {
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public List<Long> getQuestionIds() {
        return questionIds;
    }
}
