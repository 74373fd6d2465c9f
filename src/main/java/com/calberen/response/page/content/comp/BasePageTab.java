/*
 * Describes one category tab on a content page: id, label, display text, endpoint, active flag,
 * order and image. Jackson fills the public fields from snake-case keys. The tab is parcelled as a
 * long, three strings, two ints and a string, in that order. The Parcel constructor must read in
 * the same order as writeToParcel writes.
 */
package com.calberen.response.page.content.comp;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BasePageTab implements Parcelable{

    @JsonProperty("category_id")
    public long categoryId;

    @JsonProperty("category_name")
    public String categoryLabel;

    @JsonProperty("dis_val")
    public String displayValue;

    @JsonProperty("endPoint")
    public String apiEndPoint;

    /**
     * Kept as the raw int from "is_active" rather than a boolean, so any value the server sends is
     * carried through unchanged.
     */
    @JsonProperty("is_active")
    public int active;

    @JsonProperty("do")
    public int displayOrder;

    @JsonProperty("image_url")
    public String imageUrl;

    public BasePageTab(){}

    /**
     * Reads in the write order: a long, three strings, two ints and then imageUrl. Adding a field
     * means adding it at the same place in writeToParcel.
     */
    public BasePageTab(Parcel parcel){
        this.categoryId = parcel.readLong();
        this.categoryLabel = parcel.readString();
        this.displayValue = parcel.readString();
        this.apiEndPoint = parcel.readString();
        this.active = parcel.readInt();
        this.displayOrder = parcel.readInt();
        this.imageUrl = parcel.readString();
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Declared without a type argument. The method overrides still return BasePageTab, so
     * createFromParcel gives a BasePageTab when called through this creator.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public BasePageTab createFromParcel(Parcel source) {
            return new BasePageTab(source);
        }

        @Override
        public BasePageTab[] newArray(int size) {
            return new BasePageTab[size];
        }
    };

    /**
     * Field order here defines the Parcel layout read back by the Parcel constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.categoryId);
        dest.writeString(this.categoryLabel);
        dest.writeString(this.displayValue);
        dest.writeString(this.apiEndPoint);
        dest.writeInt(this.active);
        dest.writeInt(this.displayOrder);
        dest.writeString(this.imageUrl);
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }
}
