/*
 * Header whose entries are product items: it extends BaseHeader with one list bound to the
 * headItems JSON key, parcels that list after the base fields, and reads it back from the same
 * position.
 */
package com.calberen.response.page.header;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.header.item.ProductHeaderItem;

import java.util.ArrayList;

public class ProductHeader extends BaseHeader {

    @JsonProperty("headItems")
    private ArrayList<ProductHeaderItem> headerItems = new ArrayList<>();

    /**
     * super(in) consumes the base fields first; Java then runs the field initializer, so
     * headerItems is an empty list by the time readTypedList fills it.
     */
    public ProductHeader(Parcel in) {
        super(in);
        in.readTypedList(headerItems, ProductHeaderItem.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        super.writeToParcel(parcel, i);
        parcel.writeTypedList(headerItems);
    }

    public ProductHeader() {
    }

    public ArrayList<ProductHeaderItem> getHeaderItems() {
        return headerItems;
    }

    public void setHeaderItems(ArrayList<ProductHeaderItem> headerItems) {
        this.headerItems = headerItems;
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public ProductHeader createFromParcel(Parcel in) {
            return new ProductHeader(in);
        }

        @Override
        public ProductHeader[] newArray(int size) {
            return new ProductHeader[size];
        }
    };

    @Override
    public String toString() {
        return "ProductHeader{" +
                "headerItems=" + headerItems +
                '}';
    }
}
