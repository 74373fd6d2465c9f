/*
 * A wrapper that Jackson fills from the relatedVideos property. The page itself, with its title,
 * type, count and videos, lives in the nested VideoSection.
 */
package com.calberen.response.videopage;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One page of the videos related to a video. The section's videoCount is the full number of
 * related videos, so a screen can tell whether more pages remain.
 */
public class RelatedVideosResponse {

    @JsonProperty("relatedVideos")
    private VideoSection relatedVideos;

    public RelatedVideosResponse() {
    }

    public VideoSection getRelatedVideos() {
        return relatedVideos;
    }
}
