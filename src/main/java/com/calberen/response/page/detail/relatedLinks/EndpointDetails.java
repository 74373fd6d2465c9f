/*
 * Describes where a link leads inside the app: an endpoint string, an int activity type, and tab
 * and extra parameters. Jackson fills it from JSON, and RelatedLink nests it in its parcel.
 * writeToParcel and the Parcel constructor handle the four fields in the same order, endPoint,
 * activityType, tabParam, extraParam. Both must change together.
 */
package com.calberen.response.page.detail.relatedLinks;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

public class EndpointDetails implements Parcelable {

    /**
     * Reads back in the order writeToParcel writes: string, int, string, string. A read out of
     * that order assigns a value to the wrong field.
     */
    public EndpointDetails(Parcel in) {
        endPoint = in.readString();
        activityType = in.readInt();
        tabParam = in.readString();
        extraParam = in.readString();
    }

    @JsonProperty("endPoint")
    private String endPoint;

    /**
     * A plain int from the JSON. When the key is missing it stays 0.
     */
    @JsonProperty("activityType")
    private int activityType;

    @JsonProperty("tabParam")
    private String tabParam;

    @JsonProperty("extraParam")
    private String extraParam;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(endPoint);
        dest.writeInt(activityType);
        dest.writeString(tabParam);
        dest.writeString(extraParam);
    }

    /**
     * Jackson uses this no-argument constructor before setting fields by key.
     */
    public EndpointDetails() {
    }

    /**
     * RelatedLink's readParcelable uses this typed CREATOR to rebuild the nested object. newArray
     * returns an array of null slots.
     */
    public static final Creator<EndpointDetails> CREATOR = new Creator<EndpointDetails>() {
        @Override
        public EndpointDetails createFromParcel(Parcel in) {
            return new EndpointDetails(in);
        }

        @Override
        public EndpointDetails[] newArray(int size) {
            return new EndpointDetails[size];
        }
    };

    public String getEndPoint() {
        return endPoint;
    }

    public int getActivityType() {
        return activityType;
    }

    public String getTabParam() {
        return tabParam;
    }

    public String getExtraParam() {
        return extraParam;
    }

    public void setEndPoint(String endPoint) {
        this.endPoint = endPoint;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setTabParam(String tabParam) {
        this.tabParam = tabParam;
    }

    public void setExtraParam(String extraParam) {
        this.extraParam = extraParam;
    }
}
