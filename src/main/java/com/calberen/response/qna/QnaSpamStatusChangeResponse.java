/*
 * Holds one immutable spam flag, which is set at construction and only read afterwards; there is
 * no JSON mapping.
 */
package com.calberen.response.qna;

/**
 * The new spam state of an answer or comment, carried by the spam status events.
 */
public class QnaSpamStatusChangeResponse {

    private boolean spammed;

    public QnaSpamStatusChangeResponse(boolean spammed) {
        this.spammed = spammed;
    }

    public boolean isSpammed() {
        return spammed;
    }
}
