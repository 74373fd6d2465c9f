/*
 * Holds the bounds and step of a price slider and moves them through a Parcel. The four numbers
 * are boxed Integers, so a missing JSON key leaves them null rather than zero. Callers must check
 * for null before unboxing.
 */
package com.calberen.response.page.finder.tab;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The price range slider of a finder tab. It runs from minPrice to maxDisplayPrice in steps of
 * step; internalValue names the price field the search filters on.
 */
public class PriceSlider implements Parcelable {

    @JsonProperty("minPrice")
    public Integer minPrice;

    @JsonProperty("maxPrice")
    public Integer maxPrice;

    @JsonProperty("maxDisplayPrice")
    public Integer maxDisplayPrice;

    @JsonProperty("step")
    public Integer step;

    @JsonProperty("internalValue")
    public String internalValue;

    public PriceSlider() {
    }

    /**
     * The Integer fields travel with writeValue, so null values stay null.
     */
    protected PriceSlider(Parcel in) {
        // Each readValue matches one writeValue in writeToParcel, in the same order, ending with
        // internalValue as a plain string.
        minPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        maxPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        maxDisplayPrice = (Integer) in.readValue(Integer.class.getClassLoader());
        step = (Integer) in.readValue(Integer.class.getClassLoader());
        // internalValue uses writeString and readString, which also keep a null as null.
        internalValue = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here fixes the read order: minPrice, maxPrice, maxDisplayPrice, step,
        // internalValue.
        dest.writeValue(minPrice);
        dest.writeValue(maxPrice);
        dest.writeValue(maxDisplayPrice);
        dest.writeValue(step);
        dest.writeString(internalValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PriceSlider> CREATOR = new Creator<PriceSlider>() {
        @Override
        public PriceSlider createFromParcel(Parcel in) {
            return new PriceSlider(in);
        }

        @Override
        public PriceSlider[] newArray(int size) {
            return new PriceSlider[size];
        }
    };
}
