/*
 * Groups collection items under one category id and label, as read by Jackson from "finderCat",
 * "finderCatLbl" and "collectionsList". It is parcelled as an int, a string and then a typed list
 * of CollectionsItemDto. The Parcel constructor reads them back in that same order, using
 * CollectionsItemDto.CREATOR for the list.
 */
package com.calberen.response.page.collections.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class CollectionsCategoryDto implements Parcelable {
    @JsonProperty("finderCat")
    int categoryId;
    @JsonProperty("finderCatLbl")
    String categoryLabel;
    @JsonProperty("collectionsList")
    ArrayList<CollectionsItemDto> collectionsItemsList = new ArrayList<>();

    public CollectionsCategoryDto() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categoryId);
        dest.writeString(categoryLabel);
        // Writes the item count and then each item through its own writeToParcel. It must stay
        // last to match the read order in the Parcel constructor.
        dest.writeTypedList(collectionsItemsList);
    }

    protected CollectionsCategoryDto(Parcel in) {
        categoryId = in.readInt();
        categoryLabel = in.readString();
        // readTypedList fills an existing list rather than returning one, so a fresh list is
        // created first.
        collectionsItemsList = new ArrayList<>();
        in.readTypedList(collectionsItemsList, CollectionsItemDto.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CollectionsCategoryDto> CREATOR = new Creator<CollectionsCategoryDto>() {
        @Override
        public CollectionsCategoryDto createFromParcel(Parcel in) {
            return new CollectionsCategoryDto(in);
        }

        @Override
        public CollectionsCategoryDto[] newArray(int size) {
            return new CollectionsCategoryDto[size];
        }
    };

    public int getCategoryId() {
        return categoryId;
    }

    public String getCategoryLabel() {
        return categoryLabel;
    }

    public ArrayList<CollectionsItemDto> getCollectionsItemsList() {
        return collectionsItemsList;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryLabel(String categoryLabel) {
        this.categoryLabel = categoryLabel;
    }

    public void setCollectionsItemsList(ArrayList<CollectionsItemDto> collectionsItemsList) {
        this.collectionsItemsList = collectionsItemsList;
    }
}
