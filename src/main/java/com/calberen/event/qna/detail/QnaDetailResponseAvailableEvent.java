/*
 * Pairs a question detail response with an endpoint string, both set in the constructor and
 * exposed read-only through getters.
 */
package com.calberen.event.qna.detail;

import com.calberen.response.qna.detail.QnaDetailResponse;

public class QnaDetailResponseAvailableEvent {
    private QnaDetailResponse qnaDetailResponse;
    /**
     * Package access, so same-package code can change it without going through a setter.
     */
    String endPoint;

    public QnaDetailResponseAvailableEvent(QnaDetailResponse qnaDetailResponse,String endPoint){
        this.qnaDetailResponse=qnaDetailResponse;
        this.endPoint=endPoint;

    }

    public String getEndPoint() {
        return endPoint;
    }

    public QnaDetailResponse getQnaDetailResponse() {
        return qnaDetailResponse;
    }
}
