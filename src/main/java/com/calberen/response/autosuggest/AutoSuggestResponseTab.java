/*
 * Groups the auto-suggest products of one category. Jackson can read the group from JSON, and as a
 * Parcelable it can be passed between Android components.
 */
package com.calberen.response.autosuggest;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;

import java.util.ArrayList;

public class AutoSuggestResponseTab implements Parcelable {


    @JsonProperty("category_id")
    public long categoryId;
    @JsonProperty("category_name")
    public String categoryName;
    @JsonProperty("product_list")
    public ArrayList<OverviewSpecProductDetail> products;


    public AutoSuggestResponseTab() {
    }

    /**
     * Writes the id, the name, then the product list. The Parcel constructor must read the same
     * three values in this same order, or every later read is shifted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(categoryId);
        dest.writeString(categoryName);
        dest.writeTypedList(products);
    }

    public AutoSuggestResponseTab(Parcel in) {
        this.categoryId = in.readLong();
        this.categoryName = in.readString();
        // A fresh list is made before reading, so products is non-null on the receiving side, and
        // each element is rebuilt through OverviewSpecProductDetail.CREATOR.
        this.products = new ArrayList<>();
       in.readTypedList(this.products, OverviewSpecProductDetail.CREATOR);
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public AutoSuggestResponseTab createFromParcel(Parcel in) {
            return new AutoSuggestResponseTab(in);
        }

        @Override
        public AutoSuggestResponseTab[] newArray(int size) {
            return new AutoSuggestResponseTab[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
