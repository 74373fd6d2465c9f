/*
 * Keeps a brand header: the base fields, brand items from "headItems", and four display strings,
 * each mapped from its own JSON key. In a Parcel it is written as the base fields, then the item
 * list, then the four strings in a fixed order that the Parcel constructor repeats.
 */
package com.calberen.response.page.header;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.header.item.BrandHeaderItem;

import java.util.ArrayList;

public class BrandHeader extends BaseHeader {

    @JsonProperty("call_to_action_text")
    public String callToActionText;

    @JsonProperty("thumb_image_url")
    public String thumbImageUrl;

    @JsonProperty("sponsored_text")
    private String sponsoredText;


    @JsonProperty("headItems")
    public ArrayList<BrandHeaderItem> headerItems = new ArrayList<>();

    @JsonProperty("bk_color")
    public String backgroundColor;

    public BrandHeader() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // After the base fields the order is items, backgroundColor, thumbImageUrl,
        // callToActionText, sponsoredText. This is not the order the fields are declared in, and
        // the reader follows this write order, not the declaration order.
        dest.writeTypedList(headerItems);
        dest.writeString(this.backgroundColor);
        dest.writeString(this.thumbImageUrl);
        dest.writeString(this.callToActionText);
        dest.writeString(this.sponsoredText);
    }

    public BrandHeader(Parcel in) {
        super(in);
        headerItems = new ArrayList<>();
        in.readTypedList(headerItems, BrandHeaderItem.CREATOR);
        // The strings come back in write order. All four are plain strings, so swapping any two
        // lines here would exchange their values with no error.
        this.backgroundColor = in.readString();
        this.thumbImageUrl = in.readString();
        this.callToActionText = in.readString();
        this.sponsoredText = in.readString();
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public BrandHeader createFromParcel(Parcel in) {
            return new BrandHeader(in);
        }

        @Override
        public BrandHeader[] newArray(int size) {
            return new BrandHeader[size];
        }
    };

    public ArrayList<BrandHeaderItem> getHeaderItems() {
        return headerItems;
    }

    public void setHeaderItems(ArrayList<BrandHeaderItem> headerItems) {
        this.headerItems = headerItems;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public void setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }

    public String getCallToActionText() {
        return callToActionText;
    }

    public void setCallToActionText(String callToActionText) {
        this.callToActionText = callToActionText;
    }

    public String getSponsoredText() {
        return sponsoredText;
    }

    public void setSponsoredText(String sponsoredText) {
        this.sponsoredText = sponsoredText;
    }
}
