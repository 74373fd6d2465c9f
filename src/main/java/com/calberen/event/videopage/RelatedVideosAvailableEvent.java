/*
 * Bundles a RelatedVideosResponse with an endpoint string; both private fields are set only by the
 * constructor and exposed read-only, so a receiver can check the endpoint before using the
 * response.
 */
package com.calberen.event.videopage;

import com.calberen.response.videopage.RelatedVideosResponse;

public class RelatedVideosAvailableEvent {
    private String endPoint;
    private RelatedVideosResponse relatedVideosResponse;

    public RelatedVideosAvailableEvent(String endPoint, RelatedVideosResponse relatedVideosResponse) {
        this.endPoint = endPoint;
        this.relatedVideosResponse = relatedVideosResponse;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public RelatedVideosResponse getRelatedVideosResponse() {
        return relatedVideosResponse;
    }
}
