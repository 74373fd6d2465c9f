/*
 * A named group of browse filters holding three option lists (range, term and special values),
 * bound from JSON and passed across Android parcels. It gives FilterItem users an id, a display
 * name and a selected count. The parcel constructor reads the name, internal name, order and the
 * three typed lists in the sequence writeToParcel writes them. The selected count lives only in
 * memory and is set by callers through setSelectedCnt.
 */
package com.calberen.response.catalog.browse.filter;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.catalog.browse.filter.range.BrowseNodeRangeFilter;
import com.calberen.response.catalog.browse.filter.term.BrowseNodeTermFilter;

import app.catalog.filter.FilterItem;

import java.util.ArrayList;

public class BrowseNodeFilterGroup implements Parcelable, FilterItem {

    @JsonProperty("fl_nm")
    public String displayName;

    @JsonProperty("do")
    public int displayOrder;

    @JsonProperty("i_nm")
    public String internalName;

    @JsonProperty("sectioned")
    private boolean sectioned;

    /**
     * Starts as an empty list, so a response without rng_fl leaves an empty list rather than null.
     */
    @JsonProperty("rng_fl")
    public ArrayList<BrowseNodeRangeFilter> rangeFilterValues = new ArrayList<>();

    @JsonProperty("tr_fl")
    public ArrayList<BrowseNodeTermFilter> termFilterValues = new ArrayList<>();

    /**
     * Special values reuse the term filter type, so they are rebuilt with
     * BrowseNodeTermFilter.CREATOR.
     */
    @JsonProperty("spl_fl")
    public ArrayList<BrowseNodeTermFilter> specialFilterValues = new ArrayList<>();

    private int selectedCnt;

    @Override
    public String getId() {
        return internalName;
    }

    @Override
    public String displayName() {
        return displayName;
    }

    /**
     * Android uses this to rebuild a group from a parcel through the parcel constructor.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public BrowseNodeFilterGroup createFromParcel(Parcel source) {
            return new BrowseNodeFilterGroup(source);
        }

        @Override
        public BrowseNodeFilterGroup[] newArray(int size) {
            return new BrowseNodeFilterGroup[size];
        }
    };

    public BrowseNodeFilterGroup() {

    }

    /**
     * The lists must be read in the written order: term, then range, then special. Each
     * readTypedList takes its own length-prefixed block, so a swap would hand term data to the
     * range CREATOR.
     */
    public BrowseNodeFilterGroup(Parcel in) {
        displayName = in.readString();
        internalName = in.readString();
        displayOrder = in.readInt();
        // readTypedList fills a list it is given, so a fresh list is created before each read.
        termFilterValues = new ArrayList<>();
        in.readTypedList(termFilterValues, BrowseNodeTermFilter.CREATOR);
        rangeFilterValues = new ArrayList<>();
        in.readTypedList(rangeFilterValues, BrowseNodeRangeFilter.CREATOR);
        specialFilterValues = new ArrayList<>();
        in.readTypedList(specialFilterValues, BrowseNodeTermFilter.CREATOR);


    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeString(internalName);
        dest.writeInt(displayOrder);
        dest.writeTypedList(termFilterValues);
        dest.writeTypedList(rangeFilterValues);
        dest.writeTypedList(specialFilterValues);
    }

    public boolean isSectioned() {
        return sectioned;
    }

    @Override
    public int getSelectedCount() {
        return selectedCnt;
    }

    public void setSelectedCnt(int selectedCnt) {
        this.selectedCnt = selectedCnt;
    }
}
