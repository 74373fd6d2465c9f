package com.calberen.response.videopage;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A titled group of videos. Type 1 is the paged all-videos section; videoCount is its full size.
 */
public class VideoSection {

    @JsonProperty("title")
    private String title;

    @JsonProperty("type")
    private int type;

    @JsonProperty("videoCount")
    private int videoCount;

    @JsonProperty("videos")
    private List<VideoItem> videos;

    public VideoSection() {
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getVideoCount() {
        return videoCount;
    }

    public List<VideoItem> getVideos() {
        return videos;
    }
}
