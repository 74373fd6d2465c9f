/*
 * Keeps a feed header: the base fields, feed items from "headItems", a flag from
 * "showBottomButton", and call-to-action text from "call_to_action_text". The item list is typed
 * as List, so the setter accepts any List implementation. The Parcel constructor, however, fills
 * the ArrayList made by the field initializer.
 */
package com.calberen.response.page.header;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.header.item.FeedHeaderItem;

import java.util.ArrayList;
import java.util.List;

public class FeedHeader extends BaseHeader {

    @JsonProperty("headItems")
    private List<FeedHeaderItem> headerItems = new ArrayList<>();

    @JsonProperty("showBottomButton")
    private boolean showBottomButton;

    public String getCallToActionText() {
        return callToActionText;
    }

    public void setCallToActionText(String callToActionText) {
        this.callToActionText = callToActionText;
    }

    /**
     * The order of declarations does not change Jackson's mapping or the Parcel layout, which the
     * two parcel methods set explicitly.
     */
    @JsonProperty("call_to_action_text")
    private String callToActionText;



    public List<FeedHeaderItem> getHeaderItems() {
        return headerItems;
    }

    public void setHeaderItems(List<FeedHeaderItem> headerItems) {
        this.headerItems = headerItems;
    }

    public boolean isShowBottomButton() {
        return showBottomButton;
    }

    public void setShowBottomButton(boolean showBottomButton) {
        this.showBottomButton = showBottomButton;
    }


    public FeedHeader() {

    }

    /**
     * Base fields are read first, then the feed items, the button flag and the text, in the order
     * that writeToParcel uses.
     */
    public FeedHeader(Parcel in) {
        super(in);
        // Field initializers run after super(in) returns. So headerItems is already an empty
        // ArrayList here, and readTypedList only has to add the parceled entries.
        in.readTypedList(headerItems, FeedHeaderItem.CREATOR);
        showBottomButton = in.readInt() != 0;
        callToActionText = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(headerItems);
        // The flag is written as 1 or 0 and read back as true for any nonzero int.
        dest.writeInt(showBottomButton ? 1 : 0);
        dest.writeString(callToActionText);
    }

    public static final Creator CREATOR = new Creator() {
        @Override
        public FeedHeader createFromParcel(Parcel source) {
            return new FeedHeader(source);
        }

        @Override
        public FeedHeader[] newArray(int size) {
            return new FeedHeader[size];
        }
    };
}
