/*
 * Carries a single background URL string for a filter header, read by Jackson from the JSON key
 * filter_background and passed between Android components as a Parcelable.
 */
package com.calberen.response.page.header.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FilterHeaderItem extends BaseHeaderItem {

    @JsonProperty("filter_background")
    String filterBackgrondUrl;

    /**
     * Jackson uses this constructor to create the item before it sets the field.
     */
    public FilterHeaderItem() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base state goes first, then the one string; the Parcel constructor reads them in this
        // same order.
        super.writeToParcel(dest, flags);
        dest.writeString(this.filterBackgrondUrl);
    }

    public FilterHeaderItem(Parcel in) {
        super(in);
        this.filterBackgrondUrl = in.readString();
    }


    public String getFilterBackgrondUrl() {
        return filterBackgrondUrl;
    }

    public void setFilterBackgrondUrl(String filterBackgrondUrl) {
        this.filterBackgrondUrl = filterBackgrondUrl;
    }

    @Override
    public String toString() {
        return "ContentHeaderItem{" +
                "authorName='" + filterBackgrondUrl + '\'' +
                '}';
    }

    /**
     * Android reads this public static factory by name and rebuilds items through the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<FilterHeaderItem> CREATOR = new Parcelable.Creator<FilterHeaderItem>() {
        @Override
        public FilterHeaderItem createFromParcel(Parcel source) {
            return new FilterHeaderItem(source);
        }

        @Override
        public FilterHeaderItem[] newArray(int size) {
            return new FilterHeaderItem[size];
        }
    };
}
