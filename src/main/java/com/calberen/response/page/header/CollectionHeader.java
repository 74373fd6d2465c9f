/*
 * Keeps a collection header: the base fields plus collection items from the JSON key "headItems".
 * That list is private and is reached only through its getter and setter. It goes through a Parcel
 * as the base fields and then one typed item list.
 */
package com.calberen.response.page.header;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.header.item.CollectionHeaderItem;

import java.util.ArrayList;

public class CollectionHeader extends BaseHeader {

    @JsonProperty("headItems")
    private ArrayList<CollectionHeaderItem> headerItems = new ArrayList<>();

    public CollectionHeader() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(headerItems);
    }

    public CollectionHeader(Parcel in) {
        super(in);
        headerItems = new ArrayList<>();
        // Reads the list that writeToParcel adds after the base fields, using the collection item
        // creator to rebuild each entry.
        in.readTypedList(headerItems, CollectionHeaderItem.CREATOR);
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public CollectionHeader createFromParcel(Parcel in) {
            return new CollectionHeader(in);
        }

        @Override
        public CollectionHeader[] newArray(int size) {
            return new CollectionHeader[size];
        }
    };

    public ArrayList<CollectionHeaderItem> getHeaderItems() {
        return headerItems;
    }

    public void setHeaderItems(ArrayList<CollectionHeaderItem> headerItems) {
        this.headerItems = headerItems;
    }
}
