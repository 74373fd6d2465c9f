/*
 * Describes a navigation target, made up of an endpoint, an activity type and tab and extra
 * parameters. It is read from JSON and can be carried between Android components as a Parcelable.
 * The fields are public and also exposed through getters and setters. writeToParcel and the Parcel
 * constructor must handle the fields in the same order, because a Parcel is read back strictly in
 * the sequence it was written.
 */
package com.calberen.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Read from JSON and passed between components as a Parcelable.
 */
public class NineOneIntent implements Parcelable {

    @JsonProperty("endPoint")
    public String endPoint;

    /**
     * Defaults to 1 when built with the no-argument constructor or when the JSON lacks
     * activityType.
     */
    @JsonProperty("activityType")
    public int type = 1;

    @JsonProperty("tabParam")
    public String tabParam;

    @JsonProperty("extraParam")
    public String extraParam;

    public NineOneIntent() {
    }

    /**
     * Writes in the order endPoint, type, tabParam, extraParam. The constructor below reads them
     * in that same order, and reordering either side would shift values into the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(endPoint);
        dest.writeInt(type);
        dest.writeString(tabParam);
        dest.writeString(extraParam);
    }

    /**
     * Used only by CREATOR to rebuild an instance. The value read for type replaces the default of
     * 1.
     */
    protected NineOneIntent(Parcel in) {
        endPoint = in.readString();
        type = in.readInt();
        tabParam = in.readString();
        extraParam = in.readString();
    }

    @Override
    public int describeContents() {
        // 0 means no special contents, such as file descriptors, are in the parcel.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances, including arrays, from a
     * Parcel.
     */
    public static final Creator<NineOneIntent> CREATOR = new Creator<NineOneIntent>() {
        @Override
        public NineOneIntent createFromParcel(Parcel in) {
            return new NineOneIntent(in);
        }

        @Override
        public NineOneIntent[] newArray(int size) {
            return new NineOneIntent[size];
        }
    };

    public String getEndPoint() {
        return endPoint;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public String getTabParam() {
        return tabParam;
    }

    public int getType() {
        return type;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }

    public void setTabParam(String tabParam) {
        this.tabParam = tabParam;
    }

    public void setType(int type) {
        this.type = type;
    }
}
