/*
 * Holds the URLs of one image at five sizes, from thumbnail to high resolution. Jackson fills the
 * fields from the snake_case keys in the annotations, and Android passes the object between
 * components as a Parcelable. writeToParcel and the Parcel constructor handle the same five
 * strings in the same order. If a field is added or moved, both must change together, or each
 * later read lands in the wrong field.
 */
package com.calberen.response.page.detail.image;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ImageDTO implements Parcelable {

    @JsonProperty("thumb_image_url")
    private String thumbImagePath;

    @JsonProperty("small_image_url")
    private String smallImagePath;

    @JsonProperty("medium_image_url")
    private String mediumImagePath;

    @JsonProperty("large_image_url")
    private String largeImagePath;

    @JsonProperty("hres_image_url")
    private String highResImagePath;

    /**
     * Returns 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here, thumb, small, medium, large, high-res, is the order the Parcel
        // constructor reads back. Null paths are allowed because writeString and readString carry
        // null.
        dest.writeString(thumbImagePath);
        dest.writeString(smallImagePath);
        dest.writeString(mediumImagePath);
        dest.writeString(largeImagePath);
        dest.writeString(highResImagePath);
    }

    /**
     * Android finds this static field to rebuild an ImageDTO from a parcel. newArray returns an
     * array whose slots are all null.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public ImageDTO createFromParcel(Parcel source) {
            return new ImageDTO(source);
        }

        public ImageDTO[] newArray(int size) {
            return new ImageDTO[size];
        }
    };

    /**
     * Jackson creates the object through this constructor and then sets the fields, so every path
     * starts as null.
     */
    public ImageDTO() {
    }

    public ImageDTO(Parcel in) {
        thumbImagePath = in.readString();
        smallImagePath = in.readString();
        mediumImagePath = in.readString();
        largeImagePath = in.readString();
        highResImagePath = in.readString();
    }

    /**
     * Returns the same shared static CREATOR, not a new one.
     */
    public static Parcelable.Creator getCreator() {
        return CREATOR;
    }

    public String getThumbImagePath() {
        return thumbImagePath;
    }

    public String getSmallImagePath() {
        return smallImagePath;
    }

    public String getMediumImagePath() {
        return mediumImagePath;
    }

    public String getLargeImagePath() {
        return largeImagePath;
    }

    public String getHighResImagePath() {
        return highResImagePath;
    }

    public void setThumbImagePath(String thumbImagePath) {
        this.thumbImagePath = thumbImagePath;
    }

    public void setSmallImagePath(String smallImagePath) {
        this.smallImagePath = smallImagePath;
    }

    public void setMediumImagePath(String mediumImagePath) {
        this.mediumImagePath = mediumImagePath;
    }

    public void setLargeImagePath(String largeImagePath) {
        this.largeImagePath = largeImagePath;
    }

    public void setHighResImagePath(String highResImagePath) {
        this.highResImagePath = highResImagePath;
    }
}
