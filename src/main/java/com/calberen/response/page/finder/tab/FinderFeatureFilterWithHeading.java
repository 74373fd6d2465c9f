/*
 * Pairs a label with a list of FinderFeatureFilter objects and moves both through a Parcel. The
 * list is written as a typed list. Each element goes out through FinderFeatureFilter's own
 * writeToParcel and comes back through its CREATOR.
 */
package com.calberen.response.page.finder.tab;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * The row of feature buttons of a finder tab, with its title.
 */
public class FinderFeatureFilterWithHeading implements Parcelable {

    @JsonProperty("filtersLabel")
    private String filtersLabel;

    /**
     * Public and also returned by getFilters, so callers can change the list in place.
     */
    @JsonProperty("filters")
    public List<FinderFeatureFilter> filters;

    public FinderFeatureFilterWithHeading() {
    }

    protected FinderFeatureFilterWithHeading(Parcel in) {
        filtersLabel = in.readString();
        // A fresh list is created before reading into it, so filters is never null after
        // unparcelling.
        filters = new ArrayList<>();
        in.readTypedList(filters, FinderFeatureFilter.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filtersLabel);
        // Must stay after the label, to match the read order.
        dest.writeTypedList(filters);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FinderFeatureFilterWithHeading> CREATOR = new Creator<FinderFeatureFilterWithHeading>() {
        @Override
        public FinderFeatureFilterWithHeading createFromParcel(Parcel in) {
            return new FinderFeatureFilterWithHeading(in);
        }

        @Override
        public FinderFeatureFilterWithHeading[] newArray(int size) {
            return new FinderFeatureFilterWithHeading[size];
        }
    };

    public String getFiltersLabel() {
        return filtersLabel;
    }

    public List<FinderFeatureFilter> getFilters() {
        return filters;
    }
}
