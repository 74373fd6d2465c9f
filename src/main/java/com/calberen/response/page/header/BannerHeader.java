/*
 * Keeps a banner header, which is the shared base fields plus a list of banner items that Jackson
 * fills from the JSON key "headItems". In a Parcel it is stored as the base fields followed by one
 * typed list, and the Parcel constructor and writeToParcel keep that order.
 */
package com.calberen.response.page.header;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.header.item.BannerHeaderItem;

import java.util.ArrayList;

public class BannerHeader extends BaseHeader {
    @JsonProperty("headItems")
    public ArrayList<BannerHeaderItem> headerItems = new ArrayList<>();

    public BannerHeader(Parcel in) {
        super(in);
        headerItems = new ArrayList<>();
        in.readTypedList(headerItems, BannerHeaderItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This list has to come after the base fields, because the Parcel constructor reads the
        // base fields before it reads the items.
        dest.writeTypedList(headerItems);
    }

    public BannerHeader(){

    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public BannerHeader createFromParcel(Parcel in) {
            return new BannerHeader(in);
        }

        @Override
        public BannerHeader[] newArray(int size) {
            return new BannerHeader[size];
        }
    };

    public ArrayList<BannerHeaderItem> getHeaderItems() {
        return headerItems;
    }

    public void setHeaderItems(ArrayList<BannerHeaderItem> headerItems) {
        this.headerItems = headerItems;
    }
}
