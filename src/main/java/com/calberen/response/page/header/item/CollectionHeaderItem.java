/*
 * Collection header entry that adds nothing to BaseHeaderItem; its Parcel methods only delegate to
 * the base, while its own CREATOR makes readTypedList build CollectionHeaderItem objects rather
 * than base ones.
 */
package com.calberen.response.page.header.item;

import android.os.Parcel;

public class CollectionHeaderItem extends BaseHeaderItem {

    public CollectionHeaderItem(){

    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public CollectionHeaderItem(Parcel in) {
        super(in);
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public CollectionHeaderItem createFromParcel(Parcel in) {
            return new CollectionHeaderItem(in);
        }

        @Override
        public CollectionHeaderItem[] newArray(int size) {
            return new CollectionHeaderItem[size];
        }
    };
}
