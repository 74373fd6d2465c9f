/*
 * Pairs a DetailPageResponse with an endpoint string, built the same way as
 * DetailPageDataAvailableEvent. The response is a public field with accessors, while the endpoint
 * is private and reachable only through its getter and setter.
 */
package com.calberen.event.product;

import com.calberen.response.page.detail.DetailPageResponse;

public class DetailPageOtherSectionsDataAvailableEvent {

    public DetailPageResponse detailPageResponse;
    private String endPoint;

    public DetailPageOtherSectionsDataAvailableEvent(DetailPageResponse detailPageResponse, String endPoint) {
        this.detailPageResponse = detailPageResponse;
        this.endPoint = endPoint;
    }

    public DetailPageResponse getDetailPageResponse() {
        return detailPageResponse;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setDetailPageResponse(DetailPageResponse detailPageResponse) {
        this.detailPageResponse = detailPageResponse;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    /**
     * The label reads DetailPageDataAvailableEvent, so printed text does not tell this type apart
     * from that one; nulls print as null.
     */
    @Override
    public String toString() {
        return "DetailPageDataAvailableEvent{" +
                "endPoint='" + endPoint + '\'' +
                ", detailPageResponse=" + detailPageResponse +
                '}';
    }
}
