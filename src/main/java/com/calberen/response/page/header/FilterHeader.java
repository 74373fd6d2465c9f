/*
 * Keeps a filter header: the base fields, filter items from "headItems", and a flag from the JSON
 * key "static". In a Parcel it is written as the base fields, the typed item list and the flag as
 * an int, and it is read back in that order.
 */
package com.calberen.response.page.header;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.header.item.FilterHeaderItem;

import java.util.ArrayList;
import java.util.List;

public class FilterHeader extends BaseHeader {

    @JsonProperty("static")
    private boolean isStatic;

    @JsonProperty("headItems")
    private List<FilterHeaderItem> headerItems = new ArrayList<>();




    public FilterHeader(Parcel in) {
        super(in);
        headerItems = new ArrayList<>();
        in.readTypedList(headerItems, FilterHeaderItem.CREATOR);
        // Only the value 1 reads as true. writeToParcel writes only 1 or 0, so the flag keeps its
        // value through the round trip.
        isStatic = in.readInt()==1;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(headerItems);
        dest.writeInt(isStatic ?1:0);
    }

    public FilterHeader() {

    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public FilterHeader createFromParcel(Parcel in) {
            return new FilterHeader(in);
        }

        @Override
        public FilterHeader[] newArray(int size) {
            return new FilterHeader[size];
        }
    };


    public List<FilterHeaderItem> getHeaderItems() {
        return headerItems;
    }

    /**
     * There is a getter but no setter. Outside this class the flag is set only through the JSON
     * annotation on the private field or by the Parcel constructor.
     */
    public boolean isStatic() {
        return isStatic;
    }

    public void setHeaderItems(List<FilterHeaderItem> headerItems) {
        this.headerItems = headerItems;
    }

    @Override
    public String toString() {
        return "FilterHeader{" +
                "headerItems=" + headerItems +
                '}';
    }
}
