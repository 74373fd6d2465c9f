/*
 * Carries a trending list response together with an endpoint string and a start value. The
 * constructor stores all three, and each getter returns its own field unchanged.
 */
package com.calberen.event.qna;

import com.calberen.response.qna.home.TrendingListResponse;

public class TrendingListAvailableEvent {

    TrendingListResponse trendingListResponse;
    String endPoint;
    /**
     * Like the other two fields, start is package-private, so code in the same package can read it
     * directly as well as through getStart.
     */
    int start;

    public TrendingListAvailableEvent(TrendingListResponse trendingListResponse, String endPoint, int start) {
        this.trendingListResponse = trendingListResponse;
        this.endPoint = endPoint;
        this.start = start;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public int getStart() {
        return start;
    }

    public TrendingListResponse getTrendingListResponse() {
        return trendingListResponse;
    }
}
