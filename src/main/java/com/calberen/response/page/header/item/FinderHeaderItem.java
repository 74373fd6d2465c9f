/*
 * Describes one finder tab in a page header, with its category, images, item type, display order
 * and nested sub-tabs of the same type, filled from JSON by Jackson. The sub-tab tree travels
 * through a parcel recursively: writeTypedList calls each child's writeToParcel, and the Parcel
 * constructor rebuilds each child through CREATOR in the same field order.
 */
package com.calberen.response.page.header.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class FinderHeaderItem extends BaseHeaderItem {
    @JsonProperty("finderCat")
    private int finderCategory;

    @JsonProperty("category_image")
    private String finderCategoryImage;

    @JsonProperty("category_image_material")
    private String finderCategoryImageMaterial;

    @JsonProperty("finder_item_type")
    private int finderItemType;

    @JsonProperty("do")
    private int displayOrder;

    /**
     * The children are FinderHeaderItem instances themselves, so the structure nests as deep as
     * the JSON goes.
     */
    @JsonProperty("sub_finder_tabs")
    private ArrayList<FinderHeaderItem> subCategoryList;

    public FinderHeaderItem() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.finderCategory);
        dest.writeString(this.finderCategoryImage);
        dest.writeString(this.finderCategoryImageMaterial);
        dest.writeInt(this.finderItemType);
        // The list is written before displayOrder, so the read side must also read the list before
        // displayOrder. A null list goes out as a count of -1.
        dest.writeTypedList(this.subCategoryList);
        dest.writeInt(this.displayOrder);
    }

    public FinderHeaderItem(Parcel in) {
        super(in);
        this.finderCategory = in.readInt();
        this.finderCategoryImage = in.readString();
        this.finderCategoryImageMaterial = in.readString();
        this.finderItemType = in.readInt();
        // readTypedList fills an existing list, so one is created first. A count of -1 adds
        // nothing, so a list that was null on the writing side comes back empty rather than null.
        this.subCategoryList = new ArrayList<>();
        in.readTypedList(this.subCategoryList, FinderHeaderItem.CREATOR);
        this.displayOrder = in.readInt();
    }

    public static final Parcelable.Creator<FinderHeaderItem> CREATOR = new Parcelable.Creator<FinderHeaderItem>() {
        @Override
        public FinderHeaderItem createFromParcel(Parcel source) {
            return new FinderHeaderItem(source);
        }

        @Override
        public FinderHeaderItem[] newArray(int size) {
            return new FinderHeaderItem[size];
        }
    };

    public int getDisplayOrder() {
        return displayOrder;
    }

    public int getFinderCategory() {
        return finderCategory;
    }

    public String getFinderCategoryImage() {
        return finderCategoryImage;
    }

    public String getFinderCategoryImageMaterial() {
        return finderCategoryImageMaterial;
    }

    public int getFinderItemType() {
        return finderItemType;
    }

    public ArrayList<FinderHeaderItem> getSubCategoryList() {
        return subCategoryList;
    }

    /**
     * Returns this so calls can be chained, as in new FinderHeaderItem().setFinderCategory(3); the
     * other setters here return nothing.
     */
    public FinderHeaderItem setFinderCategory(int finderCategory) {
        this.finderCategory = finderCategory;
        return this;
    }

    public void setFinderCategoryImage(String finderCategoryImage) {
        this.finderCategoryImage = finderCategoryImage;
    }

    public void setFinderCategoryImageMaterial(String finderCategoryImageMaterial) {
        this.finderCategoryImageMaterial = finderCategoryImageMaterial;
    }

    public void setFinderItemType(int finderItemType) {
        this.finderItemType = finderItemType;
    }

    public void setSubCategoryList(ArrayList<FinderHeaderItem> subCategoryList) {
        this.subCategoryList = subCategoryList;
    }

    @Override
    public String toString() {
        return "FinderHeaderItem{" +
                "finderCategory=" + finderCategory +
                '}';
    }
}
