/*
 * Maps the JSON key "questions" to a list of Question objects; the list is null when the key is
 * absent.
 */
package com.calberen.response.page.list;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.qna.Question;

import java.util.List;

/**
 * Questions shown with a top-products list.
 */
public class ProductListPageQnaResponse {

    @JsonProperty("questions")
    private List<Question> questions;

    public List<Question> getQuestions() {
        return questions;
    }
}
