/*
 * Bundles an answers list response with the last answer id, sort order and endpoint passed by the
 * caller. All four values are set once in the constructor and are only read back through getters,
 * since there are no setters.
 */
package com.calberen.event.qna.detail;

import com.calberen.response.qna.detail.AnswersListResponse;

public class QnaAnswersAvailableEvent {

    private AnswersListResponse answersListResponse;
    private Long lastAnswerId;
    private String sortOrder;
    /**
     * Unlike the other fields this one has package access, so classes in the same package can read
     * or overwrite it directly.
     */
    String endPoint;

    public QnaAnswersAvailableEvent(AnswersListResponse answersListResponse,Long lastAnswerId,String sortOrder,String endPoint){
        this.answersListResponse=answersListResponse;
        this.lastAnswerId=lastAnswerId;
        this.sortOrder=sortOrder;
        this.endPoint=endPoint;
    }

    public AnswersListResponse getAnswersListResponse() {
        return answersListResponse;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public Long getLastAnswerId() {
        return lastAnswerId;
    }

    public String getSortOrder() {
        return sortOrder;
    }
}
