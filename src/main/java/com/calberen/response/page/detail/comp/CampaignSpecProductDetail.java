/*
 * Adds campaign data to the overview product detail. It is parceled after every inherited field,
 * so reading and writing stay in step through the whole class chain.
 */
package com.calberen.response.page.detail.comp;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.campaign.CampaignData;

public class CampaignSpecProductDetail extends OverviewSpecProductDetail {

    @JsonProperty("app_campaign_data")
    private CampaignData campaignData;

    public CampaignSpecProductDetail() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // writeParcelable stores the object's class name along with its fields, and also accepts
        // null, which readParcelable gives back as null.
        dest.writeParcelable(this.campaignData, flags);
    }

    public CampaignSpecProductDetail(Parcel in) {
        super(in);
        // Passes CampaignData's class loader so the class named in the parcel can be loaded when
        // the object is rebuilt.
        this.campaignData = in.readParcelable(CampaignData.class.getClassLoader());
    }

    public static final Creator<CampaignSpecProductDetail> CREATOR = new Creator<CampaignSpecProductDetail>() {
        @Override
        public CampaignSpecProductDetail createFromParcel(Parcel source) {
            return new CampaignSpecProductDetail(source);
        }

        @Override
        public CampaignSpecProductDetail[] newArray(int size) {
            return new CampaignSpecProductDetail[size];
        }
    };
    public CampaignData getCampaignData() {
        return campaignData;
    }

    public void setCampaignData(CampaignData campaignData) {
        this.campaignData = campaignData;
    }
}
