/*
 * Wraps a single search response with no query or paging data attached; the response is set once
 * and read through the getter.
 */
package com.calberen.event.qna.search;

import com.calberen.response.qna.search.QnaSearchResponse;

public class QnaSuggestedQuestionsAvailableEvent {
    QnaSearchResponse qnaSearchResponse;

    public QnaSuggestedQuestionsAvailableEvent(QnaSearchResponse qnaSearchResponse){
        this.qnaSearchResponse=qnaSearchResponse;

    }

    public QnaSearchResponse getQnaSearchResponse() {
        return qnaSearchResponse;
    }
}
