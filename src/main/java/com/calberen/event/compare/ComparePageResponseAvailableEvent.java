/*
 * Carries a compare page response together with an endpoint string, both in public, mutable
 * fields.
 */
package com.calberen.event.compare;

import com.calberen.response.page.detail.ComparePageResponse;

public class ComparePageResponseAvailableEvent {
    public ComparePageResponse comparePageResponse;
    public String endPoint;

    public ComparePageResponseAvailableEvent(ComparePageResponse comparePageResponse, String endPoint) {
        this.comparePageResponse = comparePageResponse;
        this.endPoint = endPoint;
    }

    @Override
    public String toString() {
        // The text includes only the response, not the endpoint, and uses the response's own
        // toString.
        return "ComparePageResponseAvailableEvent{" +
                "comparePageResponse=" + comparePageResponse.toString() +
                '}';
    }
}
