/*
 * Maps one campaign reply onto private fields that Jackson fills and that code reads only through
 * getters, so an instance does not change after parsing. It implements Parcelable by writing all
 * thirteen fields in a fixed order and reading them back in that same order, so a campaign can
 * travel in a Parcel with the object it belongs to. Adding a field means adding it to
 * writeToParcel and to the Parcel constructor at the same position.
 */
package com.calberen.response.page.campaign;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A sponsored campaign attached to a product, header, feed or question: how it is drawn (type,
 * background image, button text), where a click leads, and the URLs and analytics actions fired
 * for its impressions and clicks. googleCampaignId and userImpression feed the impression cap.
 */
public class CampaignData implements Parcelable {

    /**
     * Which campaign view is drawn (see CampaignUtils).
     */
    @JsonProperty("type")
    private int type;

    @JsonProperty("bgImage")
    private String bgImage;

    @JsonProperty("clickButtonText")
    private String clickButtonText;

    /**
     * Together with detailApiEndPoint and tabParam, it describes the click target. It is 0 when
     * the reply omits it.
     */
    @JsonProperty("activityType")
    private int activityType;

    @JsonProperty("detailApiEndPoint")
    private String detailApiEndPoint;

    @JsonProperty("tabParam")
    private String tabParam;

    @JsonProperty("clickTrackingUrl")
    private String clickTrackingUrl;

    @JsonProperty("impressionTrackingUrl")
    private String impressionTrackingUrl;

    @JsonProperty("impressionInternalTrackingUrl")
    private String impressionInternalTrackingUrl;

    /**
     * A primitive long read and written with readLong and writeLong, so it can never be null; a
     * missing key becomes 0.
     */
    @JsonProperty("googleCampaignId")
    private long googleCampaignId;

    /**
     * How many impressions a user may be counted for.
     */
    @JsonProperty("userImpression")
    private int userImpression;

    @JsonProperty("gaActionClick")
    private String gaActionClick;

    @JsonProperty("gaActionImp")
    private String gaActionImp;

    public CampaignData() {
    }

    /**
     * Reads the fields in the order writeToParcel writes them.
     */
    protected CampaignData(Parcel in) {
        type = in.readInt();
        // readString returns null for a string that was written as null, so absent texts and URLs
        // come back as null after the round trip.
        bgImage = in.readString();
        clickButtonText = in.readString();
        activityType = in.readInt();
        detailApiEndPoint = in.readString();
        tabParam = in.readString();
        clickTrackingUrl = in.readString();
        impressionTrackingUrl = in.readString();
        impressionInternalTrackingUrl = in.readString();
        googleCampaignId = in.readLong();
        userImpression = in.readInt();
        gaActionClick = in.readString();
        gaActionImp = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each write pairs with the read at the same position in the Parcel constructor. A Parcel
        // stores no field names, so swapping two writes of the same kind would silently swap their
        // values.
        dest.writeInt(type);
        dest.writeString(bgImage);
        dest.writeString(clickButtonText);
        dest.writeInt(activityType);
        dest.writeString(detailApiEndPoint);
        dest.writeString(tabParam);
        dest.writeString(clickTrackingUrl);
        dest.writeString(impressionTrackingUrl);
        dest.writeString(impressionInternalTrackingUrl);
        dest.writeLong(googleCampaignId);
        dest.writeInt(userImpression);
        dest.writeString(gaActionClick);
        dest.writeString(gaActionImp);
    }

    @Override
    public int describeContents() {
        // 0 means the flattened form holds no file descriptors, which matches what is written:
        // only ints, longs and strings.
        return 0;
    }

    /**
     * The platform uses this to rebuild a campaign from a Parcel and to make arrays of campaigns.
     * It must be public, static and named CREATOR.
     */
    public static final Creator<CampaignData> CREATOR = new Creator<CampaignData>() {
        @Override
        public CampaignData createFromParcel(Parcel in) {
            return new CampaignData(in);
        }

        @Override
        public CampaignData[] newArray(int size) {
            return new CampaignData[size];
        }
    };

    public int getType() {
        return type;
    }

    public String getBgImage() {
        return bgImage;
    }

    public String getClickButtonText() {
        return clickButtonText;
    }

    public int getActivityType() {
        return activityType;
    }

    public String getDetailApiEndPoint() {
        return detailApiEndPoint;
    }

    public String getTabParam() {
        return tabParam;
    }

    public String getClickTrackingUrl() {
        return clickTrackingUrl;
    }

    public String getImpressionTrackingUrl() {
        return impressionTrackingUrl;
    }

    public String getImpressionInternalTrackingUrl() {
        return impressionInternalTrackingUrl;
    }

    public long getGoogleCampaignId() {
        return googleCampaignId;
    }

    public int getUserImpression() {
        return userImpression;
    }

    public String getGaActionClick() {
        return gaActionClick;
    }

    public String getGaActionImp() {
        return gaActionImp;
    }
}
