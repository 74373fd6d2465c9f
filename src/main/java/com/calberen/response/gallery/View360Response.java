/*
 * Holds the frame URL and frame count of a 360-degree view, read by Jackson and carried through
 * Parcels inside GalleryNode; writeToParcel and the Parcel constructor handle url first, then
 * count.
 */
package com.calberen.response.gallery;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A 360-degree view: the URL pattern of its frames and how many frames there are.
 */
public class View360Response implements Parcelable {

    @JsonProperty("url")
    private String url;

    /**
     * A boxed Integer, so an absent count stays null; check it before unboxing.
     */
    @JsonProperty("count")
    private Integer count;

    public View360Response() {
    }

    protected View360Response(Parcel in) {
        url = in.readString();
        // readValue returns Object, so the cast restores the Integer. It pairs with writeValue,
        // which stores the value's type with the value.
        count = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        // writeValue keeps a null count null.
        dest.writeValue(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<View360Response> CREATOR = new Creator<View360Response>() {
        @Override
        public View360Response createFromParcel(Parcel in) {
            return new View360Response(in);
        }

        @Override
        public View360Response[] newArray(int size) {
            return new View360Response[size];
        }
    };

    public String getUrl() {
        return url;
    }

    public Integer getCount() {
        return count;
    }
}
