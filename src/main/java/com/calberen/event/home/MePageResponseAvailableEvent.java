/*
 * Pairs a MePageResponse with its endpoint string; the constructor takes endPoint first but
 * assigns mePageResponse first, which has no effect since both are plain field assignments.
 */
package com.calberen.event.home;

import com.calberen.response.page.home.MePageResponse;

public class MePageResponseAvailableEvent {
    private MePageResponse mePageResponse;
	private String endPoint;
    public MePageResponseAvailableEvent(String endPoint,MePageResponse mePageResponse) {
        this.mePageResponse = mePageResponse;
	    this.endPoint = endPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public MePageResponse getMePageResponse() {
        return mePageResponse;
    }
}
