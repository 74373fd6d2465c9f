/*
 * Keeps a content header: the base fields, content items from "headItems", and a category name
 * from "category_name". In a Parcel the category name comes after the item list, not in the order
 * the fields are declared. A new field must go at the same position in both writeToParcel and the
 * Parcel constructor to keep the two aligned.
 */
package com.calberen.response.page.header;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.header.item.ContentHeaderItem;

import java.util.ArrayList;

public class ContentHeader extends BaseHeader {

    @JsonProperty("category_name")
    private String categoryName;

    @JsonProperty("headItems")
    private ArrayList<ContentHeaderItem> headerItems = new ArrayList<>();


    /**
     * Base fields are read first, then the item list and the category name. This is the same
     * order that writeToParcel uses.
     */
    public ContentHeader(Parcel in) {
        super(in);
        headerItems = new ArrayList<>();
        in.readTypedList(headerItems, ContentHeaderItem.CREATOR);
        categoryName = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(headerItems);
        // The name is written last. writeString accepts null and readString gives null back, so a
        // missing category name comes back as null.
        dest.writeString(categoryName);
    }

    public ContentHeader(){

    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public ContentHeader createFromParcel(Parcel in) {
            return new ContentHeader(in);
        }

        @Override
        public ContentHeader[] newArray(int size) {
            return new ContentHeader[size];
        }
    };

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public ArrayList<ContentHeaderItem> getHeaderItems() {
        return headerItems;
    }

    public void setHeaderItems(ArrayList<ContentHeaderItem> headerItems) {
        this.headerItems = headerItems;
    }
}
