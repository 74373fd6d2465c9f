/*
 * Holds one video as Jackson parses it and lets it travel between screens as a Parcelable.
 * writeToParcel flattens the eight fields in a fixed order, and CREATOR rebuilds an item through
 * the Parcel constructor, which reads them back in that same order.
 */
package com.calberen.response.videopage;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One video of the video pages. A positive videoId is a product video with a detail page; else
 * the video is opened by its YouTube id.
 */
public class VideoItem implements Parcelable {

    @JsonProperty("videoId")
    private long videoId;

    @JsonProperty("youtubeVideoId")
    private String youtubeVideoId;

    @JsonProperty("caption")
    private String caption;

    @JsonProperty("thumbUrl")
    private String thumbUrl;

    /**
     * Kept as the server's text: publishDate and playbackTime are stored and returned as sent, and
     * nothing here parses them.
     */
    @JsonProperty("publishDate")
    private String publishDate;

    @JsonProperty("playbackTime")
    private String playbackTime;

    @JsonProperty("categoryId")
    private long categoryId;

    @JsonProperty("productId")
    private int productId;

    public VideoItem() {
    }

    /**
     * Reads the fields in the order writeToParcel wrote them.
     */
    protected VideoItem(Parcel in) {
        // Each read must match writeToParcel type for type and in the same order. Reading one
        // field out of place shifts every later read, so a new field has to go in at the same
        // position in both methods.
        videoId = in.readLong();
        youtubeVideoId = in.readString();
        caption = in.readString();
        thumbUrl = in.readString();
        publishDate = in.readString();
        playbackTime = in.readString();
        categoryId = in.readLong();
        productId = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(videoId);
        // writeString accepts null and readString gives it back as null, so a video without a
        // YouTube id survives the round trip.
        dest.writeString(youtubeVideoId);
        dest.writeString(caption);
        dest.writeString(thumbUrl);
        dest.writeString(publishDate);
        dest.writeString(playbackTime);
        dest.writeLong(categoryId);
        dest.writeInt(productId);
    }

    /**
     * Returns 0 because the item carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android's Parcel machinery looks up this static field by name to recreate items, and
     * newArray lets it build typed arrays of them.
     */
    public static final Parcelable.Creator<VideoItem> CREATOR = new Parcelable.Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel in) {
            return new VideoItem(in);
        }

        @Override
        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    };

    public long getVideoId() {
        return videoId;
    }

    public String getYoutubeVideoId() {
        return youtubeVideoId;
    }

    public String getCaption() {
        return caption;
    }

    public String getThumbUrl() {
        return thumbUrl;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getPlaybackTime() {
        return playbackTime;
    }

    public long getCategoryId() {
        return categoryId;
    }

    public int getProductId() {
        return productId;
    }
}
