/*
 * Holds a topic's id, title, question count and trending flag exactly as Jackson reads them. The
 * object is read-only once built and is not parceled.
 */
package com.calberen.response.qna;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A topic (tag) with its question count, as listed on the topics tab and heading a tag page.
 */
public class Topic {

    @JsonProperty("id")
    private long id;

    @JsonProperty("title")
    private String title;

    /**
     * A long that defaults to 0 when the key is absent.
     */
    @JsonProperty("questionsCount")
    private long questionsCount;

    @JsonProperty("trending")
    private boolean trending;

    public Topic() {
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public long getQuestionsCount() {
        return questionsCount;
    }

    public boolean isTrending() {
        return trending;
    }
}
