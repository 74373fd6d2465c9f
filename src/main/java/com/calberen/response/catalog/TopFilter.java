/*
 * Describes one top filter of catalog results, with a display name, an internal name, a selected
 * flag, and the brand ids, term filters and range filters it applies. Jackson reads it from JSON,
 * and the Parcelable methods copy it field by field in a fixed order. The two maps are handled by
 * ParcelableHelper's paired write and read methods.
 */
package com.calberen.response.catalog;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.utils.ParcelableHelper;

import app.catalog.filter.RangeValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TopFilter implements Parcelable {

    @JsonProperty("dis_val")
    public String displayName;

    @JsonProperty("i_nm")
    public String internalName;

    @JsonProperty("selected")
    public boolean selected;

    @JsonProperty("brands")
    public ArrayList<Long> brandIds = new ArrayList<>();

    @JsonProperty("tr_fl")
    public HashMap<String, List<String>> filters = new HashMap<>();

    @JsonProperty("rng_fl")
    public HashMap<String, List<RangeValue>> rangeFilters = new HashMap<>(10);

    public TopFilter() {
    }

    public TopFilter(Parcel in) {
        displayName = in.readString();
        internalName = in.readString();
        // The flag travels as the text true or false. Boolean.parseBoolean yields true only for
        // true in any letter case, so a null string reads as false.
        selected = Boolean.parseBoolean(in.readString());
        // readArrayList rebuilds what writeList wrote and comes back as a raw list; the Long class
        // loader is passed for element lookup.
        brandIds = in.readArrayList(Long.class.getClassLoader());
        filters = ParcelableHelper.readStringFiltersMapEntryToParcel(in);
        rangeFilters = ParcelableHelper.readRangeFiltersMapEntryToParcel(in);
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public TopFilter createFromParcel(Parcel in) {
            return new TopFilter(in);
        }

        @Override
        public TopFilter[] newArray(int size) {
            return new TopFilter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeString(internalName);
        dest.writeString(Boolean.valueOf(selected).toString());
        dest.writeList(brandIds);
        ParcelableHelper.writeStringFiltersMapEntryToParcel(dest, filters);
        ParcelableHelper.writeRangeFiltersMapEntryToParcel(dest, rangeFilters, flags);
    }
}
