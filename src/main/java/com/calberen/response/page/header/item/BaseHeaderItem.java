/*
 * Shared data for every header entry: Jackson maps the JSON keys for thumbnail, title, web link,
 * short text, detail endpoint, news flag, campaign data, activity type, two string parameters and
 * a material-design flag onto its fields. writeToParcel and the Parcel constructor move these
 * eleven values in one fixed order. The subclasses shown here call them first and append their own
 * fields after, so any change to this block shifts every subclass's layout. Some setters return
 * this so calls can be chained, while the rest return nothing.
 */
package com.calberen.response.page.header.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.campaign.CampaignData;

public class BaseHeaderItem implements Parcelable {

    @JsonProperty("tImgUrl")
    public String thumbImageUrl;

    @JsonProperty("headItmTitle")
    public String headerItemTitle;

    @JsonProperty("webUrl")
    public String webUrl;

    @JsonProperty("shDesc")
    public String shortDesc;

    @JsonProperty("endPoint")
    public String detailApiEndPoint;

    /**
     * News marker kept as an int rather than a boolean, and parceled as an int.
     */
    @JsonProperty("news")
    public int isNews;

    @JsonProperty("app_campaign_data")
    public CampaignData campaignData;

    @JsonProperty("activityType")
    public int activityType;

    @JsonProperty("extraParam")
    private String extraParam;

    @JsonProperty("tabParam")
    private String tabParam;

    /**
     * Defaults to true, so a response without this key still counts as ready; it crosses a Parcel
     * as an int, 1 or 0, and any non-zero value reads back as true.
     */
    @JsonProperty("isMaterialDesignReady")
    private boolean isMaterialDesignReady = true;

    public BaseHeaderItem() {

    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(thumbImageUrl);
        parcel.writeString(headerItemTitle);
        parcel.writeString(webUrl);
        parcel.writeString(shortDesc);
        parcel.writeString(detailApiEndPoint);
        parcel.writeInt(isNews);
        // writeParcelable records the object's class name before its data, which is why the reader
        // passes CampaignData's class loader to find that class again; a null campaignData is
        // written as a null marker and reads back as null.
        parcel.writeParcelable(campaignData, i);
        parcel.writeInt(activityType);
        parcel.writeString(extraParam);
        parcel.writeString(tabParam);
        parcel.writeInt(isMaterialDesignReady ? 1 : 0);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; subclasses must call this
     * before reading their own fields.
     */
    public BaseHeaderItem(Parcel in) {
        thumbImageUrl = in.readString();
        headerItemTitle = in.readString();
        webUrl = in.readString();
        shortDesc = in.readString();
        detailApiEndPoint = in.readString();
        isNews = in.readInt();
        campaignData = in.readParcelable(CampaignData.class.getClassLoader());
        activityType = in.readInt();
        extraParam = in.readString();
        tabParam = in.readString();
        isMaterialDesignReady = in.readInt() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Rebuilds a plain BaseHeaderItem; subclasses declare their own CREATOR so that lists read
     * with it keep the concrete type.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public BaseHeaderItem createFromParcel(Parcel in) {
            return new BaseHeaderItem(in);
        }

        @Override
        public BaseHeaderItem[] newArray(int size) {
            return new BaseHeaderItem[size];
        }
    };

    @Override
    public String toString() {
        return "BaseHeaderItem{" +
                "thumbImageUrl='" + thumbImageUrl + '\'' +
                ", headerItemTitle='" + headerItemTitle + '\'' +
                ", webUrl='" + webUrl + '\'' +
                ", shortDesc='" + shortDesc + '\'' +
                ", detailApiEndPoint='" + detailApiEndPoint + '\'' +
                ", isNews='" + isNews + '\'' +
                ", campaignData='" + campaignData + '\'' +
                '}';
    }

    public int getActivityType() {
        return activityType;
    }

    public CampaignData getCampaignData() {
        return campaignData;
    }

    public String getDetailApiEndPoint() {
        return detailApiEndPoint;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public String getHeaderItemTitle() {
        return headerItemTitle;
    }

    public int getIsNews() {
        return isNews;
    }

    public String getShortDesc() {
        return shortDesc;
    }

    public String getTabParam() {
        return tabParam;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public String getWebUrl() {
        return webUrl;
    }

    public boolean isMaterialDesignReady() {
        return isMaterialDesignReady;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setCampaignData(CampaignData campaignData) {
        this.campaignData = campaignData;
    }

    public void setDetailApiEndPoint(String detailApiEndPoint) {
        this.detailApiEndPoint = detailApiEndPoint;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }

    /**
     * Returns this so calls can be chained; the title, short description, thumbnail and web URL
     * setters are the four setters here that do so.
     */
    public BaseHeaderItem setHeaderItemTitle(String headerItemTitle) {
        this.headerItemTitle = headerItemTitle;
        return this;
    }

    public void setIsNews(int isNews) {
        this.isNews = isNews;
    }

    public void setMaterialDesignReady(boolean materialDesignReady) {
        isMaterialDesignReady = materialDesignReady;
    }

    public BaseHeaderItem setShortDesc(String shortDesc) {
        this.shortDesc = shortDesc;
        return this;
    }

    public void setTabParam(String tabParam) {
        this.tabParam = tabParam;
    }

    public BaseHeaderItem setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
        return this;
    }

    public BaseHeaderItem setWebUrl(String webUrl) {
        this.webUrl = webUrl;
        return this;
    }
}
