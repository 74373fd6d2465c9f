/*
 * Pairs a like-status change response for an answer with a numeric id. The constructor stores
 * both, and the getters return them unchanged.
 */
package com.calberen.event.qna;

import com.calberen.response.qna.QnaLikeStatusChangeResponse;

public class QnaAnswerLikeStatusChangeEvent {
    /**
     * This is a boxed Long, so it may be null. Unboxing a null value into a long throws a
     * NullPointerException.
     */
    private Long uniqueId;
    QnaLikeStatusChangeResponse qnaLikeStatusChangeResponse;

    public QnaAnswerLikeStatusChangeEvent(Long uniqueId, QnaLikeStatusChangeResponse qnaLikeStatusChangeResponse) {
        this.uniqueId = uniqueId;
        this.qnaLikeStatusChangeResponse = qnaLikeStatusChangeResponse;
    }

    public QnaLikeStatusChangeResponse getQnaLikeStatusChangeResponse() {
        return qnaLikeStatusChangeResponse;
    }

    public Long getUniqueId() {
        return uniqueId;
    }
}
