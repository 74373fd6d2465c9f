/*
 * Flags and counts describing a product's extra media and sales channels, read from JSON and
 * parceled. The four flags travel as single bytes, followed by the int and string fields in a
 * fixed order that the Parcel constructor mirrors.
 */
package com.calberen.response.page.detail.comp;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The miscellaneous detail of the product
 */
public class MiscSpecProductDetail implements Parcelable {

    @JsonProperty("available_only_online")
    public boolean availableOnlyOnline;

    @JsonProperty("display_dealers")
    public boolean displayOfflineDealers;

    @JsonProperty("view360")
    public boolean viewThreeSixtyAvailable;

    @JsonProperty("video")
    public boolean videosAvailable;

    @JsonProperty("galleryVideoId")
    public int videoAlbumId;

    /**
     * This name and the next begin with capitals but are ordinary instance fields bound to the
     * view360 keys.
     */
    @JsonProperty("view360Url")
    public String View360BaseUrl;

    @JsonProperty("view360Count")
    public int View360Count;

    public MiscSpecProductDetail() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // Each boolean becomes byte 1 or 0; the reader treats any non-zero byte as true.
        out.writeByte(this.availableOnlyOnline ? (byte) 1 : (byte) 0);
        out.writeByte(this.displayOfflineDealers ? (byte) 1 : (byte) 0);
        out.writeByte(this.viewThreeSixtyAvailable ? (byte) 1 : (byte) 0);
        out.writeByte(this.videosAvailable ? (byte) 1 : (byte) 0);
        out.writeInt(this.videoAlbumId);
        out.writeString(this.View360BaseUrl);
        out.writeInt(this.View360Count);
    }

    public MiscSpecProductDetail(Parcel in) {
        // Reads in write order: the four flag bytes, then videoAlbumId, View360BaseUrl and
        // View360Count.
        this.availableOnlyOnline = in.readByte() != 0;
        this.displayOfflineDealers = in.readByte() != 0;
        this.viewThreeSixtyAvailable = in.readByte() != 0;
        this.videosAvailable = in.readByte() != 0;
        this.videoAlbumId = in.readInt();
        this.View360BaseUrl = in.readString();
        this.View360Count = in.readInt();
    }

    public static final Creator CREATOR = new Creator<MiscSpecProductDetail>() {
        @Override
        public MiscSpecProductDetail createFromParcel(Parcel source) {
            return new MiscSpecProductDetail(source);
        }

        @Override
        public MiscSpecProductDetail[] newArray(int size) {
            return new MiscSpecProductDetail[size];
        }
    };

    /**
     * Returns the constant 200 whatever the fields hold.
     */
    public int getViews() {
        return 200;
    }
}
