/*
 * Jackson fills videoSectionMap through the no-argument constructor. For a Map type it builds a
 * LinkedHashMap by default, which is what keeps the server's section order when the map is
 * iterated.
 */
package com.calberen.response.videopage;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * The video sections of the all-videos page, by key ("allVideosSection" is the paged one), in
 * the order the server sent them.
 */
public class AllVideosPageResponse {

    @JsonProperty("videoSectionMap")
    private Map<String, VideoSection> videoSectionMap;

    public AllVideosPageResponse() {
    }

    public Map<String, VideoSection> getVideoSectionMap() {
        return videoSectionMap;
    }
}
