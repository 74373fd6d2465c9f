/*
 * Carries either a VideoLandingPageResponse or a RelatedVideosResponse, plus an endpoint string,
 * as one event type. Each constructor fills exactly one response field and leaves the other one
 * null, so a receiver must check which getter returns a value.
 */
package com.calberen.event.videopage;

import com.calberen.response.videopage.RelatedVideosResponse;
import com.calberen.response.videopage.VideoLandingPageResponse;

public class VideoLandingResponseAvailbaleEvent {
    private String endPoint;

    public VideoLandingResponseAvailbaleEvent(VideoLandingPageResponse videoLandingPageResponse, String endPoint) {
        this.videoLandingPageResponse = videoLandingPageResponse;
        this.endPoint = endPoint;
    }

    /**
     * Leaves videoLandingPageResponse null, so getVideoLandingPageResponse on this kind of event
     * returns null.
     */
    public VideoLandingResponseAvailbaleEvent(RelatedVideosResponse relatedVideosResponse, String endPoint) {
        this.relatedVideosResponse = relatedVideosResponse;
        this.endPoint = endPoint;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public RelatedVideosResponse getRelatedVideosResponse() {
        return relatedVideosResponse;
    }

    private RelatedVideosResponse relatedVideosResponse;

    public VideoLandingPageResponse getVideoLandingPageResponse() {
        return videoLandingPageResponse;
    }

    private VideoLandingPageResponse videoLandingPageResponse;
}
