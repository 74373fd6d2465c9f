/*
 * Keeps a deals header: the base fields, deal items from "headItems", and a numeric category id
 * from "category_id". Most sibling headers write their list first, but this one writes its own
 * scalar field before the item list. So the Parcel constructor reads the long first and the list
 * second.
 */
package com.calberen.response.page.header;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.header.item.DealsHeaderItem;

import java.util.ArrayList;

public class DealsHeader extends BaseHeader {

    @JsonProperty("headItems")
    public ArrayList<DealsHeaderItem> headerItems = new ArrayList<>();

    @JsonProperty("category_id")
    public long categoryId;

    public DealsHeader(Parcel in) {
        super(in);
        categoryId = in.readLong();
        headerItems = new ArrayList<>();
        in.readTypedList(headerItems, DealsHeaderItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // This is written with writeLong, so the reader must use readLong. An int read here would
        // shift every value after it.
        dest.writeLong(categoryId);
        dest.writeTypedList(headerItems);
    }

    public DealsHeader() {

    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public DealsHeader createFromParcel(Parcel in) {
            return new DealsHeader(in);
        }

        @Override
        public DealsHeader[] newArray(int size) {
            return new DealsHeader[size];
        }
    };

    public ArrayList<DealsHeaderItem> getHeaderItems() {
        return headerItems;
    }

    public void setHeaderItems(ArrayList<DealsHeaderItem> headerItems) {
        this.headerItems = headerItems;
    }

    @Override
    public String toString() {
        // Prints the item list only.
        return "DealsHeader{" +
                "headerItems=" + headerItems +
                '}';
    }
}
