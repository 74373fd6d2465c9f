/*
 * Pairs a spam-status change response for a comment with a numeric id. The constructor stores
 * both, and the getters return them unchanged.
 */
package com.calberen.event.qna;

import com.calberen.response.qna.QnaSpamStatusChangeResponse;

public class QnaCommentSpamStatusChangeEvent {
    /**
     * This field is a boxed Long and is package-private, so code in the same package can read or
     * reassign it without the getter.
     */
    Long uniqueId;
    QnaSpamStatusChangeResponse qnaSpamStatusChangeResponse;

    public QnaCommentSpamStatusChangeEvent(Long uniqueId, QnaSpamStatusChangeResponse qnaSpamStatusChangeResponse) {
        this.uniqueId = uniqueId;
        this.qnaSpamStatusChangeResponse = qnaSpamStatusChangeResponse;
    }

    public QnaSpamStatusChangeResponse getQnaSpamStatusChangeResponse() {
        return qnaSpamStatusChangeResponse;
    }

    public Long getUniqueId() {
        return uniqueId;
    }
}
