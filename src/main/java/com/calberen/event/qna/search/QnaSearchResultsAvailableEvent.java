/*
 * Bundles a search response with the start offset, query and sort key given alongside it. All four
 * are fixed in the constructor and read through getters.
 */
package com.calberen.event.qna.search;

import com.calberen.response.qna.search.QnaSearchResponse;

public class QnaSearchResultsAvailableEvent {
    /**
     * Stored as passed in, with no range check, so a negative or oversized offset is kept as is.
     */
    int start;
    String query;
    String sortBy;
    QnaSearchResponse qnaSearchResponse;

    public QnaSearchResultsAvailableEvent(int start,String query,String sortBy,QnaSearchResponse qnaSearchResponse){
        this.start=start;
        this.query=query;
        this.sortBy=sortBy;
        this.qnaSearchResponse=qnaSearchResponse;
    }

    public QnaSearchResponse getQnaSearchResponse() {
        return qnaSearchResponse;
    }

    public String getQuery() {
        return query;
    }

    public String getSortBy() {
        return sortBy;
    }

    public int getStart() {
        return start;
    }

}
