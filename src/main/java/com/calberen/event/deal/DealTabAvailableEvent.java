/*
 * Pairs a deals page object with an endpoint string, both public fields stored exactly as given.
 */
package com.calberen.event.deal;

import com.calberen.response.deals.tabs.DealsPageDTO;

public class DealTabAvailableEvent {
    public DealsPageDTO dealPageDTO;
    public String endPoint;

    public DealTabAvailableEvent(DealsPageDTO dealPageDTO, String endPoint) {
        this.dealPageDTO = dealPageDTO;
        this.endPoint = endPoint;
    }
}
