/*
 * A filter option over a numeric span. It extends the base filter value with a minimum and a
 * maximum, and its parcel layout is the base fields followed by those two doubles.
 */
package com.calberen.response.catalog.browse.filter.range;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.catalog.browse.AbstractBrowseNodeFilterValue;

public class BrowseNodeRangeFilter extends AbstractBrowseNodeFilterValue {

    /**
     * Hides the base field of the same name. Code holding a BrowseNodeRangeFilter reference sees
     * this field, while the inherited parcel methods use the base one.
     */
    @JsonProperty("dis_nm")
    public String displayName;

    @JsonProperty("minVal")
    public double minValue;

    @JsonProperty("maxVal")
    public double maxValue;

    public static final Creator CREATOR = new Creator() {
        @Override
        public BrowseNodeRangeFilter createFromParcel(Parcel source) {
            return new BrowseNodeRangeFilter(source);
        }

        @Override
        public BrowseNodeRangeFilter[] newArray(int size) {
            return new BrowseNodeRangeFilter[size];
        }
    };

    public BrowseNodeRangeFilter() {
        super();
    }

    /**
     * super(in) must run first because the base fields sit at the front of the parcel; minValue
     * and maxValue come after them.
     */
    public BrowseNodeRangeFilter(Parcel in) {
        super(in);
        minValue = in.readDouble();
        maxValue = in.readDouble();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeDouble(minValue);
        dest.writeDouble(maxValue);
    }
}
