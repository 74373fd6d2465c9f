/*
 * Holds a minimum and a maximum price bound from JSON, and parcels them as two doubles with the
 * minimum first.
 */
package com.calberen.response.catalog.browse.filter.price;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BrowseNodePriceRange implements Parcelable {

    @JsonProperty("minPrice")
    public double minPrice;

    @JsonProperty("maxPrice")
    public double maxPrice;


    public static final Creator CREATOR = new Creator() {
        @Override
        public BrowseNodePriceRange createFromParcel(Parcel source) {
            return new BrowseNodePriceRange(source);
        }

        @Override
        public BrowseNodePriceRange[] newArray(int size) {
            return new BrowseNodePriceRange[size];
        }
    };

    public BrowseNodePriceRange() {

    }

    /**
     * Reads the two doubles in the order writeToParcel writes them. Nothing here checks that
     * minPrice is at most maxPrice.
     */
    public BrowseNodePriceRange(Parcel in) {
        minPrice = in.readDouble();
        maxPrice = in.readDouble();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(minPrice);
        dest.writeDouble(maxPrice);
    }
}
