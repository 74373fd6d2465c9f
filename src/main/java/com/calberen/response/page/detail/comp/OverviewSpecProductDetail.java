/*
 * Product detail that adds a list of featured spec groups to BasicProductDetail. Besides the
 * Jackson and Parcel paths, it can be built from an existing BasicProductDetail or from a
 * ProductHeaderItem, each copying a chosen subset of fields by hand. Parceling appends the spec
 * group list after all inherited fields, and the CampaignSpecProductDetail subclass appends its
 * own data after that.
 */
package com.calberen.response.page.detail.comp;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.detail.spec.SpecGroup;
import com.calberen.response.page.header.item.ProductHeaderItem;

import java.util.ArrayList;

public class OverviewSpecProductDetail extends BasicProductDetail {

    @JsonProperty("featured_specs")
    public ArrayList<SpecGroup> featuredSpecGroups;

    @Override
    public String toString() {
        // Prints the spec group list followed by the inherited toString, for example
        // "OverviewSpecProductDetail{featuredSpecGroups=null}Acme Z5" for an object with no
        // groups.
        return "OverviewSpecProductDetail{" +
                "featuredSpecGroups=" + featuredSpecGroups +
                "}" + super.toString();
    }

    /**
     * Copies fields one by one. Fields not listed, such as featuredSpecGroups, pageUrl,
     * pricePrefix and discontinuedPrice, keep their defaults. priceList is assigned by reference,
     * so the new object and the source share one list.
     */
    public OverviewSpecProductDetail(BasicProductDetail sourceDetail) {
        this.productId = sourceDetail.productId;
        this.categoryId = sourceDetail.categoryId;
        this.categoryName = sourceDetail.categoryName;
        this.brandName = sourceDetail.brandName;
        this.displayName = sourceDetail.displayName;
        this.latestPrice = sourceDetail.latestPrice;
        this.expectedPrice = sourceDetail.expectedPrice;
        this.thumbImageURL = sourceDetail.thumbImageURL;
        this.smallImageURL = sourceDetail.smallImageURL;
        this.mediumImageURL = sourceDetail.mediumImageURL;
        this.largeImageURL = sourceDetail.largeImageURL;
        this.latestPriceLink = sourceDetail.latestPriceLink;
        this.specScore = sourceDetail.specScore;
        this.endPoint = sourceDetail.endPoint;
        this.views = sourceDetail.views;
        this.viewsDisplay = sourceDetail.viewsDisplay;
        this.operatingSystem = sourceDetail.operatingSystem;
        this.clicksDisplay = sourceDetail.clicksDisplay;
        this.clicks = sourceDetail.clicks;
        this.showFullAnimation = sourceDetail.showFullAnimation;
        this.isMaterialDesignReady = sourceDetail.isMaterialDesignReady;
        this.priceList = sourceDetail.priceList;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        super.writeToParcel(out, flags);
        // Written after every BasicProductDetail field, matching the Parcel constructor, which
        // calls super(in) and then readTypedList.
        out.writeTypedList(this.featuredSpecGroups);
    }

    /**
     * Uses the header item's thumbnail URL for all four image sizes. priceList comes from the
     * item's nested overview detail when one is present and is otherwise null.
     */
    public OverviewSpecProductDetail(ProductHeaderItem sourceItem) {
        this.productId = sourceItem.modelId;
        this.categoryId = sourceItem.catId;
        this.brandName = sourceItem.brandName;
        this.displayName = sourceItem.getHeaderItemTitle();
        this.latestPrice = sourceItem.getPrice();
        this.thumbImageURL = sourceItem.getThumbImageUrl();
        this.smallImageURL = sourceItem.getThumbImageUrl();
        this.mediumImageURL = sourceItem.getThumbImageUrl();
        this.largeImageURL = sourceItem.getThumbImageUrl();
        this.specScore = sourceItem.getOverallScore();
        this.endPoint = sourceItem.getDetailApiEndPoint();
        this.featuredSpecGroups = sourceItem.featuredSpecGroups;
        this.categoryName = sourceItem.categoryName;
        this.operatingSystem = sourceItem.operatingSystem;
        this.clicksDisplay = sourceItem.clicksDisplay;
        this.clicks = sourceItem.clicks;
        this.pageUrl = sourceItem.pageUrl;
        this.expectedReleaseDate = sourceItem.expectedReleaseDate;
        this.pricePrefix = sourceItem.pricePrefix;
        this.brandName = sourceItem.brandName;
        this.showFullAnimation = sourceItem.showFullAnimation;
        this.expectedPrice = sourceItem.expectedPrice;
        this.discontinuedPrice = sourceItem.discontinuedPrice;
        this.isMaterialDesignReady = sourceItem.isMaterialDesignReady();
        this.priceList = sourceItem.getOverviewSpecProductDetail() != null ? sourceItem.getOverviewSpecProductDetail().priceList : null;
    }

    public OverviewSpecProductDetail() {
    }

    public OverviewSpecProductDetail(Parcel in) {
        super(in);
        // As with priceList, a new list is created for readTypedList to fill, so
        // featuredSpecGroups is never null after unparceling.
        this.featuredSpecGroups = new ArrayList<>();
        in.readTypedList(featuredSpecGroups, SpecGroup.CREATOR);
    }

    public static final Creator CREATOR = new Creator<OverviewSpecProductDetail>() {
        @Override
        public OverviewSpecProductDetail createFromParcel(Parcel source) {
            return new OverviewSpecProductDetail(source);
        }

        @Override
        public OverviewSpecProductDetail[] newArray(int size) {
            return new OverviewSpecProductDetail[size];
        }
    };

    public ArrayList<SpecGroup> getFeaturedSpecGroups() {
        return featuredSpecGroups;
    }

    public void setFeaturedSpecGroups(ArrayList<SpecGroup> featuredSpecGroups) {
        this.featuredSpecGroups = featuredSpecGroups;
    }
}
