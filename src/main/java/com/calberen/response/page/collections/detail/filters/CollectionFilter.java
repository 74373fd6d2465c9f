/*
 * Holds one selectable filter option for a collection's detail view, filled by Jackson from short
 * JSON keys ("dis_nm", "i_val", "selected", "do") and passed between Android components as a
 * Parcelable. The Parcel constructor and writeToParcel must stay in step: both handle the four
 * fields in the same order (name, value, selected flag, order). Any field added to one must be
 * added to the other at the same position.
 */
package com.calberen.response.page.collections.detail.filters;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CollectionFilter implements Parcelable {
    @JsonProperty("dis_nm")
    private String displayName;
    @JsonProperty("i_val")
    private String internalValue;
    @JsonProperty("selected")
    private boolean isSelected;
    @JsonProperty("do")
    private int displayOrder;

    /**
     * Reads fields in exactly the order writeToParcel wrote them. A mismatch would shift every
     * later read, for example reading the selected byte as part of displayOrder.
     */
    protected CollectionFilter(Parcel in) {
        displayName = in.readString();
        internalValue = in.readString();
        // Parcel has no boolean type here, so the flag travels as a byte. Any non-zero byte means
        // selected, matching the 1 or 0 written below.
        isSelected = in.readByte() != 0;
        displayOrder = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(displayName);
        dest.writeString(internalValue);
        dest.writeByte((byte) (isSelected ? 1 : 0));
        dest.writeInt(displayOrder);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this to rebuild instances from a Parcel. It is also what a typed list of
     * filters needs to be read back.
     */
    public static final Creator<CollectionFilter> CREATOR = new Creator<CollectionFilter>() {
        @Override
        public CollectionFilter createFromParcel(Parcel in) {
            return new CollectionFilter(in);
        }

        @Override
        public CollectionFilter[] newArray(int size) {
            return new CollectionFilter[size];
        }
    };

    public CollectionFilter() {
    }

    public String getDisplayName() {
        return displayName;
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public String getInternalValue() {
        return internalValue;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public void setInternalValue(String internalValue) {
        this.internalValue = internalValue;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * Returns the display name of this filter.
     */
    @Override
    public String toString() {
        // Gives null when no display name was set, since the field has no default.
        return displayName;
    }
}
