/*
 * Holds one gallery image read by Jackson and implements Parcelable, so it can travel through a
 * Parcel inside GalleryNode. writeToParcel writes the three strings in a fixed order, and the
 * Parcel constructor reads them back in that same order. Adding a field means changing both
 * methods in step.
 */
package com.calberen.response.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One image of a gallery album, in a small (thumbnail) and a large size.
 */
public class GalleryImages implements Parcelable {

    @JsonProperty("smallImagePath")
    private String smallImagePath;

    @JsonProperty("largeImagePath")
    private String largeImagePath;

    /**
     * Public and without a getter, yet parcelled like the other two fields.
     */
    @JsonProperty("caption")
    public String caption;

    public GalleryImages() {
    }

    protected GalleryImages(Parcel in) {
        smallImagePath = in.readString();
        largeImagePath = in.readString();
        caption = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(smallImagePath);
        dest.writeString(largeImagePath);
        dest.writeString(caption);
    }

    @Override
    public int describeContents() {
        // 0 because no file descriptors are written.
        return 0;
    }

    /**
     * Rebuilds images from a Parcel; GalleryNode passes it to readTypedList for allImages.
     */
    public static final Creator<GalleryImages> CREATOR = new Creator<GalleryImages>() {
        @Override
        public GalleryImages createFromParcel(Parcel in) {
            return new GalleryImages(in);
        }

        @Override
        public GalleryImages[] newArray(int size) {
            return new GalleryImages[size];
        }
    };

    public String getSmallImagePath() {
        return smallImagePath;
    }

    public void setSmallImagePath(String smallImagePath) {
        this.smallImagePath = smallImagePath;
    }

    public String getLargeImagePath() {
        return largeImagePath;
    }

    public void setLargeImagePath(String largeImagePath) {
        this.largeImagePath = largeImagePath;
    }
}
