/*
 * Carries the list of recent search results under the key last_search_response. An ArrayDeque
 * keeps the received order and allows cheap adds and removals at either end.
 */
package com.calberen.response;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.detail.comp.BasicProductDetail;

import java.util.ArrayDeque;

public class LastSearchResponse {

    @JsonProperty("last_search_response")
    ArrayDeque<BasicProductDetail> lastSearchResults;

    /**
     * No-argument constructor for JSON binding. The deque stays null until filled.
     */
    public LastSearchResponse() {

    }

    public LastSearchResponse(ArrayDeque<BasicProductDetail> lastSearchResults) {
        this.lastSearchResults = lastSearchResults;
    }

    public ArrayDeque<BasicProductDetail> getLastSearchResults() {
        return lastSearchResults;
    }
}
