/*
 * Card header entry with no fields beyond BaseHeaderItem; parceling only delegates to the base,
 * and CREATOR exists so that typed lists read back as CardHeaderItem instances.
 */
package com.calberen.response.page.header.item;

import android.os.Parcel;

public class CardHeaderItem extends BaseHeaderItem {

    public CardHeaderItem() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    public CardHeaderItem(Parcel in) {
        super(in);
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public CardHeaderItem createFromParcel(Parcel in) {
            return new CardHeaderItem(in);
        }

        @Override
        public CardHeaderItem[] newArray(int size) {
            return new CardHeaderItem[size];
        }
    };
}
