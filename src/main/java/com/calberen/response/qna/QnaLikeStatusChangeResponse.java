/*
 * Holds one immutable like flag, which is set at construction and only read afterwards; there is
 * no JSON mapping.
 */
package com.calberen.response.qna;

/**
 * The new like state of an answer or comment, carried by the like status events.
 */
public class QnaLikeStatusChangeResponse {

    private boolean liked;

    public QnaLikeStatusChangeResponse(boolean liked) {
        this.liked = liked;
    }

    public boolean isLiked() {
        return liked;
    }
}
