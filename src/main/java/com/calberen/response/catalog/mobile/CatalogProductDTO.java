/*
 * Product summary for the catalog. Jackson binds the private fields from snake_case keys such as
 * model_id and latest_price, getters and setters expose them, and the Parcelable methods carry
 * every field across Android parcels. writeToParcel and the parcel constructor walk the fields in
 * one fixed order, ending with the featured spec groups: these are written as a typed list and
 * rebuilt through SpecGroup.CREATOR.
 */
package com.calberen.response.catalog.mobile;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.detail.spec.SpecGroup;

import java.util.ArrayList;
import java.util.List;

public class CatalogProductDTO implements Parcelable {


    @JsonProperty("model_id")
    private int modelId;

    @JsonProperty("brand_name")
    private String brandName;

    @JsonProperty("display_name")
    private String name;

    @JsonProperty("latest_price")
    private double latestPrice;

    @JsonProperty("expected_price")
    private double expectedPrice;

    @JsonProperty("large_image_path")
    private String largeImageURL;

    @JsonProperty("medium_image_path")
    private String mediumImageURL;

    @JsonProperty("thumb_image_path")
    private String thumbImageURL;

    @JsonProperty("small_image_path")
    private String smallImageURL;

    @JsonProperty("spec_score")
    private int productScore;

    /**
     * writeTypedList needs this element type to be Parcelable. The elements are rebuilt with
     * SpecGroup.CREATOR when unparcelled.
     */
    @JsonProperty("featured_specs")
    private List<SpecGroup> productFeaturedSpecItems;


    /**
     * Used when building from JSON. Fields keep Java defaults (0, 0.0, null) until JSON or the
     * setters fill them.
     */
    public CatalogProductDTO() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The field order here is the parcel format. The parcel constructor must read the same
        // types in the same sequence, or every later value is read from the wrong bytes.
        dest.writeInt(modelId);
        dest.writeString(brandName);
        dest.writeString(name);
        dest.writeDouble(latestPrice);
        dest.writeDouble(expectedPrice);
        dest.writeString(largeImageURL);
        dest.writeString(mediumImageURL);
        dest.writeString(thumbImageURL);
        dest.writeString(smallImageURL);
        dest.writeInt(productScore);
        dest.writeTypedList(productFeaturedSpecItems);
    }

    /**
     * Mirrors writeToParcel step by step: an int, two strings, two doubles, four strings, an int,
     * then the typed list.
     */
    public CatalogProductDTO(Parcel in) {
        modelId = in.readInt();
        brandName = in.readString();
        name = in.readString();
        latestPrice = in.readDouble();
        expectedPrice = in.readDouble();
        largeImageURL = in.readString();
        mediumImageURL = in.readString();
        thumbImageURL = in.readString();
        smallImageURL = in.readString();
        productScore = in.readInt();
        // readTypedList fills the list it is given, so the list is created first. This means the
        // field is never null after this constructor.
        productFeaturedSpecItems = new ArrayList<>();
        in.readTypedList(productFeaturedSpecItems, SpecGroup.CREATOR);
    }

    /**
     * Android uses this to rebuild a product from a parcel through the parcel constructor.
     */
    public static final Creator CREATOR = new Creator() {
        @Override
        public CatalogProductDTO createFromParcel(Parcel in) {
            return new CatalogProductDTO(in);
        }

        @Override
        public CatalogProductDTO[] newArray(int size) {
            return new CatalogProductDTO[size];
        }

    };


    public String getBrandName() {
        return brandName;
    }

    public double getExpectedPrice() {
        return expectedPrice;
    }

    public String getLargeImageURL() {
        return largeImageURL;
    }

    public double getLatestPrice() {
        return latestPrice;
    }

    public String getMediumImageURL() {
        return mediumImageURL;
    }

    public int getModelId() {
        return modelId;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it change this object.
     */
    public List<SpecGroup> getProductFeaturedSpecItems() {
        return productFeaturedSpecItems;
    }

    public int getProductScore() {
        return productScore;
    }

    public String getSmallImageURL() {
        return smallImageURL;
    }

    public String getThumbImageURL() {
        return thumbImageURL;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public void setExpectedPrice(double expectedPrice) {
        this.expectedPrice = expectedPrice;
    }

    public void setLargeImageURL(String largeImageURL) {
        this.largeImageURL = largeImageURL;
    }

    public void setLatestPrice(double latestPrice) {
        this.latestPrice = latestPrice;
    }

    public void setMediumImageURL(String mediumImageURL) {
        this.mediumImageURL = mediumImageURL;
    }

    public void setModelId(int modelId) {
        this.modelId = modelId;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Keeps the caller's list reference rather than a copy.
     */
    public void setProductFeaturedSpecItems(List<SpecGroup> productFeaturedSpecItems) {
        this.productFeaturedSpecItems = productFeaturedSpecItems;
    }

    public void setProductScore(int productScore) {
        this.productScore = productScore;
    }

    public void setSmallImageURL(String smallImageURL) {
        this.smallImageURL = smallImageURL;
    }

    public void setThumbImageURL(String thumbImageURL) {
        this.thumbImageURL = thumbImageURL;
    }
}
