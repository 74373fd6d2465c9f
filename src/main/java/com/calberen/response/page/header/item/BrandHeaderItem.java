/*
 * Brand header entry that declares its own private activityType and tabParam under the same JSON
 * keys as BaseHeaderItem, and parcels both after the base block, so a Parcel holds the base values
 * and these values side by side.
 */
package com.calberen.response.page.header.item;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BrandHeaderItem extends BaseHeaderItem {

    @JsonProperty("activityType")
    private int activityType;

    @JsonProperty("tabParam")
    private String tabParam;

    public BrandHeaderItem() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(activityType);
        dest.writeString(tabParam);
    }

    public BrandHeaderItem(Parcel in) {
        super(in);
        activityType = in.readInt();
        tabParam = in.readString();
    }

    /**
     * Overrides the base getter and returns this class's field, not the public activityType
     * inherited from BaseHeaderItem.
     */
    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setTabParam(String tabParam) {
        this.tabParam = tabParam;
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public BrandHeaderItem createFromParcel(Parcel in) {
            return new BrandHeaderItem(in);
        }

        @Override
        public BrandHeaderItem[] newArray(int size) {
            return new BrandHeaderItem[size];
        }
    };
}
