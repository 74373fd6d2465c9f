/*
 * Extends BaseHeaderItem with product data, taken from JSON or from an OverviewSpecProductDetail,
 * and carries it through a Parcel. writeToParcel first lets BaseHeaderItem write its fields, then
 * appends this class's fields. The Parcel constructor calls super(in) and reads the fields back in
 * the same order, so both lists must change together. The nested detail and the featured spec
 * groups travel as Parcelables. A parcel of an item built from a detail therefore holds the
 * detail's data as well.
 */
package com.calberen.response.page.header.item;

import android.os.Parcel;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.detail.spec.SpecGroup;

import java.util.ArrayList;

/**
 * A product entry of a product header (slider, grid or vertical list): the common item fields
 * (title, thumbnail, detail endpoint) plus the product's ids, prices, score and featured specs.
 * OverviewSpecProductDetail(ProductHeaderItem) turns it back into a product detail.
 */
public class ProductHeaderItem extends BaseHeaderItem {

    @JsonProperty("modelId")
    public int modelId;

    /**
     * catId is a long while modelId is an int; the copying constructor and the Parcel code keep
     * those widths.
     */
    @JsonProperty("catId")
    public long catId;

    @JsonProperty("brandName")
    public String brandName;

    @JsonProperty("categoryName")
    public String categoryName;

    @JsonProperty("price")
    public long price;

    @JsonProperty("expectedPrice")
    public long expectedPrice;

    @JsonProperty("discontinuedPrice")
    public long discontinuedPrice;

    @JsonProperty("pricePrefix")
    public String pricePrefix;

    @JsonProperty("operatingSystem")
    public String operatingSystem;

    /**
     * clicks is the raw count and clicksDisplay is its display text; both are copied as given.
     */
    @JsonProperty("clicks")
    public int clicks;

    @JsonProperty("clicksDisplay")
    public String clicksDisplay;

    @JsonProperty("pageUrl")
    public String pageUrl;

    @JsonProperty("expectedReleaseDate")
    public String expectedReleaseDate;

    @JsonProperty("showFullAnimation")
    public boolean showFullAnimation;

    @JsonProperty("featuredSpecGroups")
    public ArrayList<SpecGroup> featuredSpecGroups;

    /**
     * The full product detail, when the server sends one; vertical product lists show it.
     */
    @JsonProperty("overviewSpecProductDetail")
    public OverviewSpecProductDetail overviewSpecProductDetail;

    /**
     * The spec score, 0 to 100.
     */
    @JsonProperty("overallScore")
    private int overallScore;

    /**
     * "available", "outOfStock", "rumoured", "upcoming" or "discontinued"; picks which price is
     * shown.
     */
    @JsonProperty("appPriceStatus")
    private String appPriceStatus;

    @JsonProperty("appPriceText")
    private String appPriceText;

    /**
     * Used by Jackson, which fills the fields by their JSON keys.
     */
    public ProductHeaderItem() {
    }

    /**
     * Builds an item from a product detail, for showing a product list as product cards. The
     * detail's thumbnail becomes the item's thumbnail, its endpoint the item's detail endpoint,
     * and the detail itself is kept as overviewSpecProductDetail.
     */
    public ProductHeaderItem(OverviewSpecProductDetail detail) {
        this.modelId = detail.productId;
        this.catId = detail.categoryId;
        this.brandName = detail.brandName;
        this.categoryName = detail.categoryName;
        // The detail's displayName becomes the title that BaseHeaderItem holds.
        this.headerItemTitle = detail.displayName;
        this.thumbImageUrl = detail.thumbImageURL;
        this.detailApiEndPoint = detail.endPoint;
        // The detail's latestPrice feeds price, and its specScore feeds overallScore below.
        this.price = detail.latestPrice;
        this.expectedPrice = detail.expectedPrice;
        this.discontinuedPrice = detail.discontinuedPrice;
        this.pricePrefix = detail.pricePrefix;
        this.operatingSystem = detail.operatingSystem;
        this.clicks = detail.clicks;
        this.clicksDisplay = detail.clicksDisplay;
        this.pageUrl = detail.pageUrl;
        this.expectedReleaseDate = detail.expectedReleaseDate;
        this.showFullAnimation = detail.showFullAnimation;
        this.featuredSpecGroups = detail.featuredSpecGroups;
        this.overallScore = detail.specScore;
        // Price status and price text come through the detail's getters rather than its fields.
        this.appPriceStatus = detail.getAppPriceStatus();
        this.appPriceText = detail.getAppPriceText();
        setMaterialDesignReady(detail.isMaterialDesignReady);
        // Keeps a reference to the same detail object, not a copy, so later changes to the detail
        // show through this item.
        this.overviewSpecProductDetail = detail;
    }

    /**
     * Writes these fields after BaseHeaderItem's; the Parcel constructor reads them back in the
     * same order.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // The base fields must go first, because the Parcel constructor reads them first through
        // super(in).
        super.writeToParcel(parcel, i);
        parcel.writeInt(modelId);
        parcel.writeLong(catId);
        parcel.writeString(brandName);
        parcel.writeString(categoryName);
        parcel.writeLong(price);
        parcel.writeLong(expectedPrice);
        parcel.writeLong(discontinuedPrice);
        parcel.writeString(pricePrefix);
        parcel.writeString(operatingSystem);
        parcel.writeInt(clicks);
        parcel.writeString(clicksDisplay);
        parcel.writeString(pageUrl);
        parcel.writeString(expectedReleaseDate);
        // The boolean travels as an int, 1 or 0.
        parcel.writeInt(showFullAnimation ? 1 : 0);
        // Each SpecGroup is written by its own writeToParcel; SpecGroup.CREATOR reads them back.
        parcel.writeTypedList(featuredSpecGroups);
        // Writes the whole nested detail here, or a null marker when there is none.
        parcel.writeParcelable(overviewSpecProductDetail, i);
        parcel.writeInt(overallScore);
        parcel.writeString(appPriceStatus);
        parcel.writeString(appPriceText);
    }

    public ProductHeaderItem(Parcel in) {
        // Must come before any field read, since the base fields sit at the front of the parcel.
        super(in);
        modelId = in.readInt();
        catId = in.readLong();
        brandName = in.readString();
        categoryName = in.readString();
        price = in.readLong();
        expectedPrice = in.readLong();
        discontinuedPrice = in.readLong();
        pricePrefix = in.readString();
        operatingSystem = in.readString();
        clicks = in.readInt();
        clicksDisplay = in.readString();
        pageUrl = in.readString();
        expectedReleaseDate = in.readString();
        showFullAnimation = in.readInt() != 0;
        // A fresh list is filled, so featuredSpecGroups is never null after unparcelling, even if
        // it was null before.
        featuredSpecGroups = new ArrayList<>();
        in.readTypedList(featuredSpecGroups, SpecGroup.CREATOR);
        // Uses the detail class's loader so Android can find its CREATOR; returns null if no
        // detail was written.
        overviewSpecProductDetail = in.readParcelable(OverviewSpecProductDetail.class.getClassLoader());
        overallScore = in.readInt();
        appPriceStatus = in.readString();
        appPriceText = in.readString();
    }

    /**
     * Rebuilds through this class's Parcel constructor, so the product fields are read after the
     * base fields.
     */
    public static final Creator<ProductHeaderItem> CREATOR = new Creator<ProductHeaderItem>() {
        @Override
        public ProductHeaderItem createFromParcel(Parcel in) {
            return new ProductHeaderItem(in);
        }

        @Override
        public ProductHeaderItem[] newArray(int size) {
            return new ProductHeaderItem[size];
        }
    };

    public long getPrice() {
        return price;
    }

    public long getExpectedPrice() {
        return expectedPrice;
    }

    public long getDiscontinuedPrice() {
        return discontinuedPrice;
    }

    public int getOverallScore() {
        return overallScore;
    }

    public String getAppPriceStatus() {
        return appPriceStatus;
    }

    public String getAppPriceText() {
        return appPriceText;
    }

    /**
     * Returns the shared detail, which is null for items read from JSON without an
     * "overviewSpecProductDetail" key.
     */
    public OverviewSpecProductDetail getOverviewSpecProductDetail() {
        return overviewSpecProductDetail;
    }
}
