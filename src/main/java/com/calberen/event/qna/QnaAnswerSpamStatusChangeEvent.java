/*
 * Pairs a spam-status change response for an answer with a numeric id. Both values are stored by
 * the constructor and returned as they are.
 */
package com.calberen.event.qna;

import com.calberen.response.qna.QnaSpamStatusChangeResponse;

public class QnaAnswerSpamStatusChangeEvent {
    /**
     * Because the id is a Long rather than a long, a caller may pass null. A reader that unboxes
     * it must allow for that case.
     */
    private Long uniqueId;
    QnaSpamStatusChangeResponse qnaSpamStatusChangeResponse;

    public QnaAnswerSpamStatusChangeEvent(Long uniqueId, QnaSpamStatusChangeResponse qnaSpamStatusChangeResponse) {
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
