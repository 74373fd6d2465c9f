/*
 * Holds a search response keyed either by a text query or by a tag id, depending on which
 * constructor is used; the unused key stays null.
 */
package com.calberen.event.qna.search;

import com.calberen.response.qna.search.QnaSearchResponse;

public class QnaAutoSuggestResponseAvailableEvent {
    Long tagId;
    QnaSearchResponse qnaSearchResponse;
    String query;

    /**
     * Leaves tagId null, so getTagId returns null for query-based instances.
     */
    public QnaAutoSuggestResponseAvailableEvent(String query,QnaSearchResponse qnaSearchResponse){
        this.query=query;
        this.qnaSearchResponse=qnaSearchResponse;
    }

    /**
     * Leaves query null, so getQuery returns null for tag-based instances.
     */
    public QnaAutoSuggestResponseAvailableEvent(Long tagId,QnaSearchResponse qnaSearchResponse){
        this.tagId=tagId;
        this.qnaSearchResponse=qnaSearchResponse;
    }

    public QnaSearchResponse getQnaSearchResponse() {
        return qnaSearchResponse;
    }

    public String getQuery() {
        return query;
    }

    public Long getTagId() {
        return tagId;
    }
}
