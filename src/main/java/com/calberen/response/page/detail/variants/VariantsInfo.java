/*
 * Holds one product variant read from JSON and lets it pass between Android components as a
 * Parcelable. Jackson fills the three fields by their keys. The Parcel constructor and
 * writeToParcel copy the fields in one fixed order, and Android calls CREATOR to rebuild the
 * object.
 */
package com.calberen.response.page.detail.variants;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A memory (or similar) variant of a product: its label, the product page it leads to, and
 * whether it is the variant being shown.
 */
public class VariantsInfo implements Parcelable {

    @JsonProperty("variantName")
    private String variantName;

    @JsonProperty("endPoint")
    private String endPoint;

    @JsonProperty("selected")
    private boolean selected;

    public VariantsInfo() {
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them; reordering only one side
     * would shift every later value.
     */
    protected VariantsInfo(Parcel in) {
        variantName = in.readString();
        endPoint = in.readString();
        // selected travels as an int, 1 for true and 0 for false.
        selected = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(variantName);
        dest.writeString(endPoint);
        dest.writeInt(selected ? 1 : 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<VariantsInfo> CREATOR = new Creator<VariantsInfo>() {
        @Override
        public VariantsInfo createFromParcel(Parcel in) {
            return new VariantsInfo(in);
        }

        @Override
        public VariantsInfo[] newArray(int size) {
            return new VariantsInfo[size];
        }
    };

    public String getEndPoint() {
        return endPoint;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * The variant's label, for example "64 GB"; analytics log it as the selected variant.
     */
    @Override
    public String toString() {
        return variantName;
    }
}
