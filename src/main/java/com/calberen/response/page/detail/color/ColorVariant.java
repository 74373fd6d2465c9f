/*
 * A color option held as a name and a hex code. Jackson fills it from JSON, and it passes between
 * Android components as a Parcelable. writeToParcel writes the two strings and the Parcel
 * constructor reads them back in the same order, so the two methods must change together.
 */
package com.calberen.response.page.detail.color;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ColorVariant implements Parcelable {

    @JsonProperty("color")
    public String colorName;

    @JsonProperty("hex")
    public String colorCode;

    public ColorVariant() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(this.colorName);
        out.writeString(this.colorCode);
    }

    /**
     * Reads colorName before colorCode, matching writeToParcel; changing the order on only one
     * side would swap the two fields.
     */
    public ColorVariant(Parcel sourceParcel) {
        colorName = sourceParcel.readString();
        colorCode = sourceParcel.readString();
    }

    public static final Creator<ColorVariant> CREATOR = new Creator<ColorVariant>() {
        @Override
        public ColorVariant createFromParcel(Parcel source) {
            return new ColorVariant(source);
        }

        @Override
        public ColorVariant[] newArray(int size) {
            return new ColorVariant[size];
        }
    };

    @Override
    public String toString() {
        // Returns null when no name was set.
        return colorName;
    }
}
