/*
 * Pairs a CompetitorResponse with an integer request code. The response is fixed at construction
 * and has only a getter, while the request code can also be replaced through its setter.
 */
package com.calberen.event.product.competitor;

import com.calberen.response.page.detail.competitor.CompetitorResponse;

public class CompetitorsAvailableEvent {

    private CompetitorResponse competitorResponse;

    private int requestCode;

    public CompetitorsAvailableEvent(CompetitorResponse competitorResponse, int requestCode) {
        this.competitorResponse = competitorResponse;
        this.requestCode = requestCode;
    }

    public CompetitorResponse getCompetitorResponse() {
        return competitorResponse;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }
}
