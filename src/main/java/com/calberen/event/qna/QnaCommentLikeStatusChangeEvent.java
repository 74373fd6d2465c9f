/*
 * Pairs a like-status change response for a comment with a numeric id. The constructor keeps both
 * references, and each getter returns its own value.
 */
package com.calberen.event.qna;

import com.calberen.response.qna.QnaLikeStatusChangeResponse;

public class QnaCommentLikeStatusChangeEvent {
    /**
     * This id is a nullable Long. Assigning a null value to a primitive long throws a
     * NullPointerException.
     */
    Long uniqueId;
    QnaLikeStatusChangeResponse qnaLikeStatusChangeResponse;

    public QnaCommentLikeStatusChangeEvent(Long uniqueId, QnaLikeStatusChangeResponse qnaLikeStatusChangeResponse) {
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
