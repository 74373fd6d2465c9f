/*
 * Smallest product record, mapped from JSON and parceled, and the base of the product detail
 * chain. It holds a brand id and name, a display name, a small image URL and a model id.
 * getNameToDisplay joins the brand and name into one label, which BasicProductDetail.toString
 * returns. The write order here is the prefix that every subclass's parcel starts with.
 */
package com.calberen.response.page.detail.comp;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.utils.StringUtils;

public class MinimalBasicProductDetail implements Parcelable {

    @JsonProperty("brand_id")
    public int brandId;

    @JsonProperty("brand_name")
    public String brandName;

    @JsonProperty("display_name")
    public String displayName;

    @JsonProperty("small_image_path")
    public String smallImageURL;

    /**
     * The JSON key model_id is bound to productId.
     */
    @JsonProperty("model_id")
    public int productId;

    public MinimalBasicProductDetail() {
    }

    /**
     * Appends brandName and a space, then displayName, skipping each one that
     * StringUtils.isNotEmpty rejects. For example, brand "Acme" and name "Z5" give "Acme Z5"; a
     * brand alone gives "Acme " with a trailing space; neither gives "", never null.
     */
    public String getNameToDisplay() {
        StringBuilder nameToDisplayBuilder = new StringBuilder();

        if (StringUtils.isNotEmpty(brandName)) {
            nameToDisplayBuilder.append(brandName);
            nameToDisplayBuilder.append(" ");
        }

        if (StringUtils.isNotEmpty(displayName)) {
            nameToDisplayBuilder.append(displayName);
        }

        return nameToDisplayBuilder.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        // The order brandName, displayName, smallImageURL, productId, brandId must match the
        // Parcel constructor, and subclasses write their fields after these.
        out.writeString(this.brandName);
        out.writeString(this.displayName);
        out.writeString(this.smallImageURL);
        out.writeInt(this.productId);
        out.writeInt(this.brandId);
    }

    public MinimalBasicProductDetail(Parcel in) {
        this.brandName = in.readString();
        this.displayName = in.readString();
        this.smallImageURL = in.readString();
        this.productId = in.readInt();
        this.brandId = in.readInt();
    }

    public static final Parcelable.Creator CREATOR = new Parcelable.Creator<MinimalBasicProductDetail>() {
        @Override
        public MinimalBasicProductDetail createFromParcel(Parcel source) {
            return new MinimalBasicProductDetail(source);
        }

        @Override
        public MinimalBasicProductDetail[] newArray(int size) {
            return new MinimalBasicProductDetail[size];
        }
    };

    public String getDisplayName() {
        return displayName;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getSmallImageURL() {
        return smallImageURL;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getBrandId() {
        return brandId;
    }

    public void setBrandId(int brandId) {
        this.brandId = brandId;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setSmallImageURL(String smallImageURL) {
        this.smallImageURL = smallImageURL;
    }
}
