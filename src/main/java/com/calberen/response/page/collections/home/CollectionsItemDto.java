/*
 * A collection item that is a BaseHeaderItem, adding no fields of its own. It has a CREATOR so
 * lists of it can be read back from a Parcel, as CollectionsCategoryDto does.
 */
package com.calberen.response.page.collections.home;

import android.os.Parcel;
import android.os.Parcelable;

import com.calberen.response.page.header.item.BaseHeaderItem;

public class CollectionsItemDto extends BaseHeaderItem {
    public CollectionsItemDto() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the inherited fields and nothing of its own; the Parcel constructor reads the same.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Delegates all reading to BaseHeaderItem, which must read exactly what its writeToParcel
     * wrote.
     */
    protected CollectionsItemDto(Parcel in) {
        super(in);
    }

    /**
     * Typed creator used by readTypedList in CollectionsCategoryDto to rebuild each item.
     */
    public static final Parcelable.Creator<CollectionsItemDto> CREATOR = new Parcelable.Creator<CollectionsItemDto>() {
        @Override
        public CollectionsItemDto createFromParcel(Parcel in) {
            return new CollectionsItemDto(in);
        }

        @Override
        public CollectionsItemDto[] newArray(int size) {
            return new CollectionsItemDto[size];
        }
    };
}
