/*
 * Jackson builds this reply through the no-argument constructor and fills the private fields by
 * their @JsonProperty names. The getters only read what was parsed, and nothing here changes it
 * afterwards.
 */
package com.calberen.response.qna.search;

import com.calberen.response.qna.Question;
import com.calberen.response.qna.SortByOption;
import com.calberen.response.qna.Topic;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Questions found by a search or listed under a tag, with the sort options and, for a tag, the
 * topic itself.
 */
public class QnaSearchResponse {

    @JsonProperty("questions")
    private List<Question> questions;

    /**
     * This is a primitive, so a reply without questionCount reads as 0 rather than null.
     */
    @JsonProperty("questionCount")
    private long questionCount;

    @JsonProperty("sortByOptions")
    private List<SortByOption> sortByOptions;

    /**
     * Stays null when the reply carries no topic, as for a plain search.
     */
    @JsonProperty("topic")
    private Topic topic;

    public QnaSearchResponse() {
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public long getQuestionCount() {
        return questionCount;
    }

    public List<SortByOption> getSortByOptions() {
        return sortByOptions;
    }

    public Topic getTopic() {
        return topic;
    }
}
