/*
 * One deal built on DealsHeaderItem: model id and name, a large image path, store info as a
 * Merchant, deal step strings, an offer message and several deal text fields, all filled by
 * Jackson from JSON. writeToParcel and the Parcel constructor move the same fields in the same
 * order, since a Parcel is read back by position.
 */
package com.calberen.response.deals;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.general.Merchant;
import com.calberen.response.page.header.item.DealsHeaderItem;

import java.util.ArrayList;
import java.util.List;

public class DealItem extends DealsHeaderItem{

    public DealItem() {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(largeImageURL);
        // modelId is a primitive int, so it goes through writeInt, and a JSON payload without
        // model_id leaves it at 0.
        dest.writeInt(modelId);
        dest.writeString(productName);
        dest.writeParcelable(merchant,flags);
        // writeList tags each element with its type, so readList can restore the String steps
        // without a Creator.
        dest.writeList(dealSteps);
        dest.writeString(offer);
        dest.writeString(dealContent);
    }

    public DealItem(Parcel in) {
        largeImageURL=in.readString();
        modelId=in.readInt();
        productName = in.readString();
        merchant=in.readParcelable(Merchant.class.getClassLoader());
        // readList appends into an existing list, so an empty list is created first; the String
        // class loader suffices because the entries are plain strings.
        dealSteps = new ArrayList();
        in.readList(dealSteps, String.class.getClassLoader());
        offer = in.readString();
        dealContent= in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Creator the framework uses to rebuild a DealItem from a Parcel, for example when
     * DealDetailResponse reads its deal with readParcelable.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public DealItem createFromParcel(Parcel in) {
            return new DealItem(in);
        }

        public DealItem[] newArray(int size) {
            return new DealItem[size];
        }
    };

    @JsonProperty("deal_steps")
    public List<String> dealSteps;

    @JsonProperty("offerMessage")
    public String offer;

    /**
     * dealDescription, dealTerms and dealKeyFeatures are public fields that also have getters and
     * setters, so either way of access reaches the same value.
     */
    @JsonProperty("dealDescription")
   public String dealDescription;

    public String getDealDescription() {
        return dealDescription;
    }

    public void setDealDescription(String dealDescription) {
        this.dealDescription = dealDescription;
    }

    @JsonProperty("dealTerms")
    public String dealTerms;

    @JsonProperty("dealKeyFeatures")
    public String dealKeyFeatures;


    public String getDealTerms() {
        return dealTerms;
    }

    public void setDealTerms(String dealTerms) {
        this.dealTerms = dealTerms;
    }

    public String getDealKeyFeatures() {
        return dealKeyFeatures;
    }

    public void setDealKeyFeatures(String dealKeyFeatures) {
        this.dealKeyFeatures = dealKeyFeatures;
    }


    @JsonProperty("model_name")
    public String productName;

    @JsonProperty("large_image_path")
    public String largeImageURL;

    @JsonProperty("dealContent")
    public String dealContent;

    public String getDealContent() {
        return dealContent;
    }

    public void setDealContent(String dealContent) {
        this.dealContent = dealContent;
    }

    @JsonProperty("model_id")
    public int modelId;

    @JsonProperty("store_info")
    public Merchant merchant;

}
