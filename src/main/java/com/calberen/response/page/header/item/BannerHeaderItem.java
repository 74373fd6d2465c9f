/*
 * Banner entry of a page header: Jackson fills its display fields, such as images, colors,
 * optional HTML and a script flag, on top of the shared BaseHeaderItem fields. Parceling writes
 * the base block first and then this class's fields in a fixed order that the Parcel constructor
 * reads back unchanged, so both methods must be edited together. getType prefers the banner's own
 * type and otherwise uses the inherited activityType.
 */
package com.calberen.response.page.header.item;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonProperty;

public class BannerHeaderItem extends BaseHeaderItem {

    public static final Creator CREATOR = new Creator() {
        @Override
        public BannerHeaderItem createFromParcel(Parcel in) {
            return new BannerHeaderItem(in);
        }

        @Override
        public BannerHeaderItem[] newArray(int size) {
            return new BannerHeaderItem[size];
        }
    };

    @JsonProperty("type")
    public int type;

    @JsonProperty("bk_image")
    public String backgroundImage;

    @JsonProperty("thumb_image_url")
    public String thumbImage;

    @JsonProperty("bk_color")
    public String backgroundColor;

    @JsonProperty("text_color")
    public String textColor;

    /**
     * Public field bound to the same tabParam key that BaseHeaderItem declares privately; this
     * class parcels it separately, right after pageId.
     */
    @JsonProperty("tabParam")
    public String  tabParam;

    @JsonProperty("pageId")
    public Long pageId;

    @JsonProperty("html")
    public String html;

    @JsonProperty("enableScript")
    public boolean isJavaScriptEnabled;

    public BannerHeaderItem() {
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Base fields go first because the Parcel constructor calls super(in) before reading
        // anything of its own.
        super.writeToParcel(parcel, i);
        parcel.writeInt(type);
        parcel.writeString(backgroundImage);
        parcel.writeString(thumbImage);
        parcel.writeString(backgroundColor);
        parcel.writeString(textColor);
        // a missing pageId is written as -1
        parcel.writeLong(pageId == null? -1L:pageId);
        parcel.writeString(tabParam);
        parcel.writeString(html);
        // The flag is stored as one byte, 1 for true and 0 for false; the reader treats any
        // non-zero byte as true.
        parcel.writeByte((byte) (isJavaScriptEnabled?1:0));
    }

    public BannerHeaderItem(Parcel in) {
        super(in);
        type = in.readInt();
        backgroundImage = in.readString();
        thumbImage = in.readString();
        backgroundColor = in.readString();
        textColor = in.readString();
        // readLong never yields null, so a pageId that was null before writing comes back as -1
        // after the round trip.
        pageId = in.readLong();
        tabParam = in.readString();
        html = in.readString();
        isJavaScriptEnabled = in.readByte() != 0;
    }

    public static Creator getCreator() {
        return CREATOR;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getHtml() {
        return html;
    }

    public Long getPageId() {
        return pageId;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    // falls back to the activity type when no banner type is set
    public int getType() {
        // For example, type 0 with activityType 7 returns 7, while type 3 returns 3 whatever
        // activityType holds.
        return type != 0 ? type : activityType;
    }

    public boolean isJavaScriptEnabled() {
        return isJavaScriptEnabled;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundImage(String backgroundImage) {
        this.backgroundImage = backgroundImage;
    }

    public void setHtml(String html) {
        this.html = html;
    }

    public void setJavaScriptEnabled(boolean javaScriptEnabled) {
        isJavaScriptEnabled = javaScriptEnabled;
    }

    public void setPageId(Long pageId) {
        this.pageId = pageId;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }

    public void setType(int type) {
        this.type = type;
    }
}
