/*
 * Carries one feature filter from JSON to the screen and across Parcel boundaries. All fields are
 * public, and Jackson sets them directly. The Parcel constructor reads the fields in the same
 * order writeToParcel writes them.
 */
package com.calberen.response.page.finder.tab;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One feature button of a finder tab. A term filter adds internalValue to the search field
 * esField; any other filter adds the range minValue..maxValue. The button shows displayValue and
 * one of two icons depending on whether it is selected.
 */
public class FinderFeatureFilter implements Parcelable {

    @JsonProperty("esField")
    public String esField;

    @JsonProperty("displayValue")
    public String displayValue;

    @JsonProperty("internalValue")
    public String internalValue;

    /**
     * Decides whether a search uses internalValue or the minValue/maxValue pair.
     */
    @JsonProperty("isTermFilter")
    public boolean isTermFilter;

    /**
     * The bounds are kept as strings, exactly as the server sends them; nothing here checks that
     * they are numbers.
     */
    @JsonProperty("minValue")
    public String minValue;

    @JsonProperty("maxValue")
    public String maxValue;

    @JsonProperty("enabledIconUrl")
    public String enabledIconUrl;

    @JsonProperty("disabledIconUrl")
    public String disabledIconUrl;

    public FinderFeatureFilter() {
    }

    /**
     * Reads the eight fields in writeToParcel's order; a new field must go at the same position in
     * both methods.
     */
    protected FinderFeatureFilter(Parcel in) {
        esField = in.readString();
        displayValue = in.readString();
        internalValue = in.readString();
        // isTermFilter is stored as an int, nonzero meaning true.
        isTermFilter = in.readInt() != 0;
        minValue = in.readString();
        maxValue = in.readString();
        enabledIconUrl = in.readString();
        disabledIconUrl = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(esField);
        dest.writeString(displayValue);
        dest.writeString(internalValue);
        dest.writeInt(isTermFilter ? 1 : 0);
        dest.writeString(minValue);
        dest.writeString(maxValue);
        dest.writeString(enabledIconUrl);
        dest.writeString(disabledIconUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android calls CREATOR to rebuild filters, including those inside a
     * FinderFeatureFilterWithHeading's typed list.
     */
    public static final Creator<FinderFeatureFilter> CREATOR = new Creator<FinderFeatureFilter>() {
        @Override
        public FinderFeatureFilter createFromParcel(Parcel in) {
            return new FinderFeatureFilter(in);
        }

        @Override
        public FinderFeatureFilter[] newArray(int size) {
            return new FinderFeatureFilter[size];
        }
    };
}
