/*
 * Carries a deal detail response and derives its endpoint from that response's deal item.
 */
package com.calberen.event.deal;

import com.calberen.response.deals.DealDetailResponse;

public class DealDetailAvailableEvent {
    public DealDetailResponse dealDetailResponse;
    public String endPoint;

    public DealDetailAvailableEvent(DealDetailResponse dealDetailResponse) {
        this.dealDetailResponse = dealDetailResponse;
        // Without a response or a deal item, endPoint keeps its default null instead of throwing.
        if (dealDetailResponse != null && dealDetailResponse.dealItem != null) {
            this.endPoint = dealDetailResponse.dealItem.detailApiEndPoint;
        }
    }
}
