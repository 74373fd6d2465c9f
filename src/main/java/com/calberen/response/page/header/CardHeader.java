/*
 * Keeps a card header, which is the base header fields plus a list of card items mapped from the
 * JSON key "headItems". Its Parcel form is the base fields followed by that typed list, and the
 * constructor reads them back in the same order.
 */
package com.calberen.response.page.header;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.header.item.CardHeaderItem;

import java.util.ArrayList;

public class CardHeader extends BaseHeader {

    @JsonProperty("headItems")
    public ArrayList<CardHeaderItem> headerItems = new ArrayList<>();

    public CardHeader() {
    }

    public CardHeader(Parcel in) {
        super(in);
        headerItems = new ArrayList<>();
        // Each item is rebuilt with CardHeaderItem.CREATOR, so writeTypedList must have written
        // the list with the same item type.
        in.readTypedList(headerItems, CardHeaderItem.CREATOR);
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public CardHeader createFromParcel(Parcel in) {
            return new CardHeader(in);
        }

        @Override
        public CardHeader[] newArray(int size) {
            return new CardHeader[size];
        }
    };

    public ArrayList<CardHeaderItem> getHeaderItems() {
        return headerItems;
    }

    public void setHeaderItems(ArrayList<CardHeaderItem> headerItems) {
        this.headerItems = headerItems;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(headerItems);
    }
}
