package com.calberen.response.page.header;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.header.item.FeedHeaderItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Feed header bound from JSON. It holds the feed items, whether a bottom button is shown, and the
 * call-to-action text.
 */
public class FeedHeader extends BaseHeader {

    @JsonProperty("headItems")
    private List<FeedHeaderItem> headerItems = new ArrayList<>();

    /**
     * Defaults to false when the JSON omits the key.
     */
    @JsonProperty("showBottomButton")
    private boolean showBottomButton;

    public String getCallToActionText() {
        return callToActionText;
    }

    public void setCallToActionText(String callToActionText) {
        this.callToActionText = callToActionText;
    }

    /**
     * Stays null when the JSON has no "call_to_action_text" key.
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


    public static final Creator CREATOR = new Creator() {
        @Override
        public ContentHeader createFromParcel(Parcel source) {
            return new ContentHeader(source);
        }

        @Override
        public ContentHeader[] newArray(int size) {
            return new ContentHeader[size];
        }
    };
}
