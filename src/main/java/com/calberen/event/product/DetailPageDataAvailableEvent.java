/*
 * Pairs a DetailPageResponse with an endpoint string. The response is reachable both as a public
 * field and through its getter and setter, while the endpoint is private and reachable only
 * through its accessors.
 */
package com.calberen.event.product;

import com.calberen.response.page.detail.DetailPageResponse;

public class DetailPageDataAvailableEvent {


    public DetailPageResponse detailPageResponse;
    private String endPoint;


    public DetailPageDataAvailableEvent(DetailPageResponse detailPageResponse, String endPoint) {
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
     * Prints the endpoint, then the response through its own toString; a null in either field
     * shows as the text null instead of throwing.
     */
    @Override
    public String toString() {
        return "DetailPageDataAvailableEvent{" +
                "endPoint='" + endPoint + '\'' +
                ", detailPageResponse=" + detailPageResponse +
                '}';
    }
}
