/*
 * Top of the collections home page, holding the list of categories read by Jackson from the "page"
 * key. It is parcelled as a typed list, and each category writes and reads its own label, id and
 * items in turn.
 */
package com.calberen.response.page.collections.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

public class CollectionsPageDto implements Parcelable {

    /**
     * Initialized empty, so a response without "page" still yields an empty list rather than null.
     */
    @JsonProperty("page")
    ArrayList<CollectionsCategoryDto> collectionsCategoryList = new ArrayList<>();

    public CollectionsPageDto() {
    }

    /**
     * Creates the list before readTypedList, which fills a given list and rebuilds each category
     * through CollectionsCategoryDto.CREATOR.
     */
    protected CollectionsPageDto(Parcel in) {
        collectionsCategoryList = new ArrayList<>();
        in.readTypedList(collectionsCategoryList, CollectionsCategoryDto.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CollectionsPageDto> CREATOR = new Creator<CollectionsPageDto>() {
        @Override
        public CollectionsPageDto createFromParcel(Parcel in) {
            return new CollectionsPageDto(in);
        }

        @Override
        public CollectionsPageDto[] newArray(int size) {
            return new CollectionsPageDto[size];
        }
    };

    public ArrayList<CollectionsCategoryDto> getCollectionsCategoryList() {
        return collectionsCategoryList;
    }

    public void setCollectionsCategoryList(ArrayList<CollectionsCategoryDto> collectionsCategoryList) {
        this.collectionsCategoryList = collectionsCategoryList;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The only thing written, matching the Parcel constructor, which reads nothing else.
        dest.writeTypedList(collectionsCategoryList);
    }
}
