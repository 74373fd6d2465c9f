/*
 * Adds four video text fields to BaseHeaderItem and appends them to its parcel data. writeToParcel
 * and the Parcel constructor both handle the base fields first through super. They then handle the
 * caption, thumbnail, length and publish date, in that order.
 */
package com.calberen.response.page.header.item;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A video entry of a video header: the common item fields plus the video's caption, thumbnail,
 * length and publish date.
 */
public class VideoHeaderItem extends BaseHeaderItem {

    @JsonProperty("caption")
    private String caption;

    @JsonProperty("videoThumbUrl")
    private String videoThumbUrl;

    /**
     * Length as display text, for example "3:25".
     */
    @JsonProperty("playbackTime")
    private String playbackTime;

    /**
     * Formatted for display by AppUtils.formatVideoPublishDate.
     */
    @JsonProperty("publishDate")
    private String publishDate;

    /**
     * Used by Jackson, which fills the private fields by their JSON keys.
     */
    public VideoHeaderItem() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Base data goes first so that the Parcel constructor's super(in) reads it at the front.
        super.writeToParcel(parcel, i);
        parcel.writeString(caption);
        parcel.writeString(videoThumbUrl);
        parcel.writeString(playbackTime);
        parcel.writeString(publishDate);
    }

    public VideoHeaderItem(Parcel in) {
        // The base fields must be consumed before the four video strings that follow them.
        super(in);
        caption = in.readString();
        videoThumbUrl = in.readString();
        playbackTime = in.readString();
        publishDate = in.readString();
    }

    /**
     * Rebuilds through VideoHeaderItem's own Parcel constructor, so the four video fields are read
     * after the base ones.
     */
    public static final Creator<VideoHeaderItem> CREATOR = new Creator<VideoHeaderItem>() {
        @Override
        public VideoHeaderItem createFromParcel(Parcel in) {
            return new VideoHeaderItem(in);
        }

        @Override
        public VideoHeaderItem[] newArray(int size) {
            return new VideoHeaderItem[size];
        }
    };

    public String getCaption() {
        return caption;
    }

    public String getVideoThumbUrl() {
        return videoThumbUrl;
    }

    public String getPlaybackTime() {
        return playbackTime;
    }

    public String getPublishDate() {
        return publishDate;
    }
}
