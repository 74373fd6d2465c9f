/*
 * A filter option that matches one term value. It extends the base filter value with that value
 * and parcels it after the base fields.
 */
package com.calberen.response.catalog.browse.filter.term;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.catalog.browse.AbstractBrowseNodeFilterValue;

public class BrowseNodeTermFilter extends AbstractBrowseNodeFilterValue {
    /**
     * Hides the base field of the same name. Code holding a BrowseNodeTermFilter reference sees
     * this field, while the parcel methods use the base one.
     */
    @JsonProperty("dis_nm")
    public String displayName;

    @JsonProperty("fl_val")
    public String value;

    public static final Creator CREATOR = new Creator() {
        @Override
        public BrowseNodeTermFilter createFromParcel(Parcel source) {
            return new BrowseNodeTermFilter(source);
        }

        @Override
        public BrowseNodeTermFilter[] newArray(int size) {
            return new BrowseNodeTermFilter[size];
        }
    };


    public BrowseNodeTermFilter() {
        super();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(value);
    }

    /**
     * Reads the base fields through super first, then value, matching the write order in
     * writeToParcel.
     */
    public BrowseNodeTermFilter(Parcel in) {
        super(in);
        value = in.readString();

    }

}
