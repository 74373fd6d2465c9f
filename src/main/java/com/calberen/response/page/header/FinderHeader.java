/*
 * Keeps a finder header: the base fields, finder items from "headItems", and an int limit from
 * "gadgetFinderVisibilityLimit". In the Parcel layout the item list comes right after the base
 * fields and the limit comes last. The constructor reads them in that order.
 */
package com.calberen.response.page.header;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.header.item.FinderHeaderItem;

import java.util.ArrayList;
import java.util.List;

public class FinderHeader extends BaseHeader {


    @JsonProperty("gadgetFinderVisibilityLimit")
    private int gadgetFinderVisibilityLimit;

    public int getGadgetFinderVisibilityLimit() {
        return gadgetFinderVisibilityLimit;
    }

    public List<FinderHeaderItem> getHeaderItems() {
        return headerItems;
    }

    public void setGadgetFinderVisibilityLimit(int gadgetFinderVisibilityLimit) {
        this.gadgetFinderVisibilityLimit = gadgetFinderVisibilityLimit;
    }

    /**
     * Jackson fills this from "headItems". It is declared below the accessors, but that has no
     * effect on parsing or parceling.
     */
    @JsonProperty("headItems")
    private List<FinderHeaderItem> headerItems = new ArrayList<>();

    public FinderHeader(Parcel in) {
        super(in);
        headerItems = new ArrayList<>();
        in.readTypedList(headerItems, FinderHeaderItem.CREATOR);
        // The limit is the last value read, so any new field goes after it in both this
        // constructor and writeToParcel.
        gadgetFinderVisibilityLimit = in.readInt();

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(headerItems);
        dest.writeInt(gadgetFinderVisibilityLimit);

    }

    public FinderHeader() {

    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public FinderHeader createFromParcel(Parcel in) {
            return new FinderHeader(in);
        }

        @Override
        public FinderHeader[] newArray(int size) {
            return new FinderHeader[size];
        }
    };


    public void setHeaderItems(List<FinderHeaderItem> headerItems) {
        this.headerItems = headerItems;
    }

    @Override
    public String toString() {
        // Prints only the item list, leaving out the limit and the base fields.
        return "FinderHeader{" +
                "headerItems=" + headerItems +
                '}';
    }
}
