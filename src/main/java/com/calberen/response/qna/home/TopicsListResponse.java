/*
 * Holds the topics list read from the topics key, which is null when absent; it is read-only and
 * not parceled.
 */
package com.calberen.response.qna.home;

import com.calberen.response.qna.Topic;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A page of popular topics.
 */
public class TopicsListResponse {

    @JsonProperty("topics")
    private List<Topic> topics;

    public TopicsListResponse() {
    }

    public List<Topic> getTopics() {
        return topics;
    }
}
