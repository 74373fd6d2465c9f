/*
 * Header holding video items under the headItems key; it parcels like ProductHeader, with the base
 * fields first and the item list second, and CREATOR rebuilds a VideoHeader so list readers get
 * the concrete type.
 */
package com.calberen.response.page.header;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.header.item.VideoHeaderItem;

import java.util.ArrayList;

public class VideoHeader extends BaseHeader {

    @JsonProperty("headItems")
    private ArrayList<VideoHeaderItem> headerItems = new ArrayList<>();

    public VideoHeader() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing the items after super.writeToParcel matches the Parcel constructor, which calls
        // super(in) before reading the list.
        super.writeToParcel(dest, flags);
        dest.writeTypedList(headerItems);
    }

    public VideoHeader(Parcel in) {
        super(in);
        in.readTypedList(headerItems, VideoHeaderItem.CREATOR);
    }

    public ArrayList<VideoHeaderItem> getHeaderItems() {
        return headerItems;
    }

    public void setHeaderItems(ArrayList<VideoHeaderItem> headerItems) {
        this.headerItems = headerItems;
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public VideoHeader createFromParcel(Parcel in) {
            return new VideoHeader(in);
        }

        @Override
        public VideoHeader[] newArray(int size) {
            return new VideoHeader[size];
        }
    };
}
