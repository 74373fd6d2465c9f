/*
 * Bundles one finder category with the pieces its screen needs and carries them through a Parcel.
 * The nested BannerHeader, PriceSlider and FinderFeatureFilterWithHeading objects are written with
 * writeParcelable and read back with readParcelable. Each of them must therefore be Parcelable and
 * keep its own field order. The category id and the labels come first in both directions.
 */
package com.calberen.response.page.finder.tab;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.header.BannerHeader;

/**
 * One category tab of the finder: the category, the finder's title, its banners, the price
 * slider and the row of feature filters. Passed to FinderTabFragment as a Parcelable.
 */
public class FinderTab implements Parcelable {

    @JsonProperty("finderCategoryId")
    public int finderCategoryId;

    @JsonProperty("categoryLabel")
    public String categoryLabel;

    @JsonProperty("finderLabel")
    public String finderLabel;

    @JsonProperty("bannerHeader")
    public BannerHeader bannerHeader;

    @JsonProperty("priceSlider")
    public PriceSlider priceSlider;

    /**
     * Private, unlike the other fields; reached only through its getter.
     */
    @JsonProperty("finderFeatureFilterWithHeading")
    private FinderFeatureFilterWithHeading finderFeatureFilterWithHeading;

    public FinderTab() {
    }

    /**
     * Reads in the same order writeToParcel writes: the id, the two labels, then the three nested
     * objects.
     */
    protected FinderTab(Parcel in) {
        finderCategoryId = in.readInt();
        categoryLabel = in.readString();
        finderLabel = in.readString();
        // Each nested read uses its own class's loader so Android can find that class's CREATOR; a
        // null written on the other side comes back as null.
        bannerHeader = in.readParcelable(BannerHeader.class.getClassLoader());
        priceSlider = in.readParcelable(PriceSlider.class.getClassLoader());
        finderFeatureFilterWithHeading = in.readParcelable(FinderFeatureFilterWithHeading.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(finderCategoryId);
        dest.writeString(categoryLabel);
        dest.writeString(finderLabel);
        dest.writeParcelable(bannerHeader, flags);
        dest.writeParcelable(priceSlider, flags);
        dest.writeParcelable(finderFeatureFilterWithHeading, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<FinderTab> CREATOR = new Creator<FinderTab>() {
        @Override
        public FinderTab createFromParcel(Parcel in) {
            return new FinderTab(in);
        }

        @Override
        public FinderTab[] newArray(int size) {
            return new FinderTab[size];
        }
    };

    public int getFinderCategoryId() {
        return finderCategoryId;
    }

    public FinderFeatureFilterWithHeading getFinderFeatureFilterWithHeading() {
        return finderFeatureFilterWithHeading;
    }
}
