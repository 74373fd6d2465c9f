/*
 * Keeps the fields that all the header kinds share. Jackson fills them from the JSON keys named in
 * the annotations, and the object moves between Android components as a Parcelable. writeToParcel
 * and the Parcel constructor handle the same fields in the same order. Each subclass calls super
 * first and then adds its own fields, so every subclass reader depends on this base layout ending
 * where the writer ended it. If a base field is added, removed or moved, both methods must change
 * together.
 */
package com.calberen.response.page.header;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.campaign.CampaignData;

public abstract class BaseHeader implements Parcelable {


    public BaseHeader() {
    }

    @JsonProperty("headTitle")
    private String headerTitle;

    @JsonProperty("endPoint")
    private String endPoint;

    @JsonProperty("headType")
    private int headerType;

    @JsonProperty("tabParam")
    private String tabParam;

    @JsonProperty("extraParam")
    private String extraParam;

    @JsonProperty("viewType")
    private int viewType;

    @JsonProperty("display_type")
    private int displayType;

    @JsonProperty("linkText")
    private String linkText;

    @JsonProperty("app_campaign_data")
    private CampaignData campaignData;

    @JsonProperty("activityType")
    private int activityType;

    /**
     * position of particular header in its parent list
     */
    @JsonProperty("do")
    protected int displayOrder;

    private boolean isProductTheme;


    @JsonProperty("displayLimit")
    private int displayLimit;

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write here has a matching read at the same position in the constructor. Strings
        // pair with readString and ints with readInt, and a mismatch makes every later value read
        // from the wrong place.
        dest.writeString(this.headerTitle);
        dest.writeInt(this.headerType);
        dest.writeString(this.endPoint);
        dest.writeInt(this.activityType);
        dest.writeString(this.tabParam);
        dest.writeString(this.extraParam);
        dest.writeInt(this.viewType);
        dest.writeInt(this.displayType);
        dest.writeString(this.linkText);
        // writeParcelable stores the nested object together with its class name. The reader passes
        // the CampaignData class loader so that it can rebuild the object from that name.
        dest.writeParcelable(this.campaignData, flags);
        // A boolean is written as an int, 1 for true and 0 for false, and the reader treats any
        // nonzero value as true.
        dest.writeInt(this.isProductTheme?1:0);
        dest.writeInt(this.displayLimit);
    }

    /**
     * Subclass Parcel constructors call this through super(in). It reads the base fields and
     * leaves the parcel at the first subclass field.
     */
    public BaseHeader(Parcel in) {
        this.headerTitle = in.readString();
        this.headerType = in.readInt();
        this.endPoint = in.readString();
        this.activityType = in.readInt();
        this.tabParam = in.readString();
        this.extraParam = in.readString();
        this.viewType = in.readInt();
        this.displayType = in.readInt();
        this.linkText = in.readString();
        this.campaignData = in.readParcelable(CampaignData.class.getClassLoader());
        this.isProductTheme = in.readInt()!=0;
        this.displayLimit = in.readInt();
    }

    @Override
    public int describeContents() {
        // Zero means that no file descriptors are among the written contents.
        return 0;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public int getHeaderType() {
        return headerType;
    }

    public void setHeaderType(int headerType) {
        this.headerType = headerType;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public String getTabParam() {
        return tabParam;
    }

    public void setTabParam(String tabParam) {
        this.tabParam = tabParam;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getActivityType() {
        return activityType;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public int getDisplayType() {
        return displayType;
    }

    public void setDisplayType(int displayType) {
        this.displayType = displayType;
    }

    public String getLinkText() {
        return linkText;
    }

    public void setLinkText(String linkText) {
        this.linkText = linkText;
    }

    @Override
    public String toString() {
        // Only the title and the type are printed, so headers of different kinds can print the
        // same text. The subclasses that override this print their item lists instead.
        return "BaseHeader{" +
                "headerTitle='" + headerTitle + '\'' +
                ", headerType=" + headerType +
                '}';
    }

    public int getDisplayOrder() {
        return displayOrder;
    }

    public void setDisplayOrder(int displayOrder) {
        this.displayOrder = displayOrder;
    }

    public CampaignData getCampaignData() {
        return campaignData;
    }

    public void setCampaignData(CampaignData campaignData) {
        this.campaignData = campaignData;
    }

    public boolean isProductTheme() {
        return isProductTheme;
    }

    public void setProductTheme(boolean productTheme) {
        isProductTheme = productTheme;
    }

    public int getDisplayLimit() {
        return displayLimit;
    }

    public void setDisplayLimit(int displayLimit) {
        this.displayLimit = displayLimit;
    }
}
