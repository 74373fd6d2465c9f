/*
 * Holds one entry of a video or slideshare album, read by Jackson and carried through Parcels as
 * part of GalleryNode. All seven fields are strings. writeToParcel writes them and the Parcel
 * constructor reads them back in the same fixed order. Reordering either side, or adding a field
 * to only one, would put values into the wrong fields. Only videoId has a setter, so every other
 * field keeps its deserialized or unparcelled value.
 */
package com.calberen.response.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One entry of a video album (videoId is the YouTube id) or of a slideshare album (videoId is the
 * page's base URL and webContent its HTML).
 */
public class GalleryVideos implements Parcelable {

    @JsonProperty("videoId")
    private String videoId;

    @JsonProperty("videoImg")
    private String videoImg;

    @JsonProperty("caption")
    private String caption;

    /**
     * playBackTime, publishDate and views are kept as the strings the JSON carries and are never
     * parsed into numbers or dates.
     */
    @JsonProperty("playBackTime")
    private String playBackTime;

    @JsonProperty("publishDate")
    private String publishDate;

    @JsonProperty("views")
    private String views;

    /**
     * Null for entries without HTML; writeString and readString carry null through a Parcel
     * unchanged, as they do for every field here.
     */
    @JsonProperty("webContent")
    private String webContent;

    public GalleryVideos() {
    }

    protected GalleryVideos(Parcel in) {
        videoId = in.readString();
        videoImg = in.readString();
        caption = in.readString();
        playBackTime = in.readString();
        publishDate = in.readString();
        views = in.readString();
        webContent = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoId);
        dest.writeString(videoImg);
        dest.writeString(caption);
        dest.writeString(playBackTime);
        dest.writeString(publishDate);
        dest.writeString(views);
        dest.writeString(webContent);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<GalleryVideos> CREATOR = new Creator<GalleryVideos>() {
        @Override
        public GalleryVideos createFromParcel(Parcel in) {
            return new GalleryVideos(in);
        }

        @Override
        public GalleryVideos[] newArray(int size) {
            return new GalleryVideos[size];
        }
    };

    public String getVideoId() {
        return videoId;
    }

    /**
     * The only setter, so videoId is the one field that can be replaced after deserialization.
     */
    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    public String getVideoImg() {
        return videoImg;
    }

    public String getCaption() {
        return caption;
    }

    public String getPlayBackTime() {
        return playBackTime;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getViews() {
        return views;
    }

    public String getWebContent() {
        return webContent;
    }
}
