package com.calberen.response.videopage;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The page of one video known to the server (a positive video id): the video itself and the first
 * page of the videos related to it.
 */
public class VideoLandingPageResponse {

    @JsonProperty("video")
    private VideoItem video;

    @JsonProperty("relatedVideos")
    private VideoSection relatedVideos;

    public VideoLandingPageResponse() {
    }

    public VideoItem getVideo() {
        return video;
    }

    public VideoSection getRelatedVideos() {
        return relatedVideos;
    }
}
