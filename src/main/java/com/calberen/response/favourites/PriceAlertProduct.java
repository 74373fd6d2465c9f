/*
 * Extends the product summary with four locally kept fields and offers two ways to build an entry.
 * One takes a full BasicProductDetail plus a saved price and time; the other takes a server alert
 * record and fills only the ids, saved price and alert id. Entries built the second way carry no
 * names, images or latest price. The public fields are written directly, with no validation.
 */
package com.calberen.response.favourites;

import com.calberen.response.login.AlertItemData;
import com.calberen.response.page.detail.comp.BasicProductDetail;

/**
 * A product the user keeps locally: a favourite, a price-drop or launch ("notify") alert, or a
 * product picked for comparison. On top of the product summary it records the kind of entry,
 * the price when it was saved, when it was saved, and the server's alert id.
 */
public class PriceAlertProduct extends BasicProductDetail {

    /**
     * The kind of entry, for example "pricealert", "notify" or "favorite".
     */
    public String type;

    /**
     * Set from the constructor argument or from the alert's price, separately from the inherited
     * latestPrice.
     */
    public long savedPrice;

    /**
     * Milliseconds since the epoch; lists are sorted newest first by it.
     */
    public long savedTimeStamp;

    /**
     * Stays 0 for entries built from a product detail.
     */
    public int alertId;

    public PriceAlertProduct() {
    }

    /**
     * Takes the product fields of a fresh detail and keeps the price and time the entry was saved
     * with.
     */
    public PriceAlertProduct(BasicProductDetail detail, long savedPrice, long savedTimeStamp) {
        this.brandId = detail.brandId;
        this.brandName = detail.brandName;
        this.displayName = detail.displayName;
        this.smallImageURL = detail.smallImageURL;
        this.productId = detail.productId;
        this.galleryEndPoint = detail.galleryEndPoint;
        this.categoryId = detail.categoryId;
        this.categoryName = detail.categoryName;
        this.latestPrice = detail.latestPrice;
        this.expectedPrice = detail.expectedPrice;
        this.discontinuedPrice = detail.discontinuedPrice;
        this.thumbImageURL = detail.thumbImageURL;
        this.mediumImageURL = detail.mediumImageURL;
        this.largeImageURL = detail.largeImageURL;
        this.latestPriceLink = detail.latestPriceLink;
        this.specScore = detail.specScore;
        this.endPoint = detail.endPoint;
        this.views = detail.views;
        this.viewsDisplay = detail.viewsDisplay;
        this.operatingSystem = detail.operatingSystem;
        this.clicksDisplay = detail.clicksDisplay;
        this.clicks = detail.clicks;
        this.pageUrl = detail.pageUrl;
        this.expectedReleaseDate = detail.expectedReleaseDate;
        this.pricePrefix = detail.pricePrefix;
        this.showFullAnimation = detail.showFullAnimation;
        this.isMaterialDesignReady = detail.isMaterialDesignReady;
        this.priceList = detail.priceList;
        // The release and app-price values go through accessors rather than direct field
        // assignment.
        setReleaseInfo(detail.getReleaseInfo());
        setReleaseStatus(detail.getReleaseStatus());
        setAppPriceStatus(detail.getAppPriceStatus());
        setAppPriceText(detail.getAppPriceText());
        // type and alertId are not set here, so this constructor leaves type null and alertId 0.
        this.savedPrice = savedPrice;
        this.savedTimeStamp = savedTimeStamp;
    }

    /**
     * Builds an entry from one alert or favourite the server keeps for the customer.
     */
    public PriceAlertProduct(AlertItemData alertItemData, String type) {
        // Every other inherited field keeps its default, and savedTimeStamp stays 0, which puts
        // such entries last in a newest-first list.
        this.productId = alertItemData.getProductId();
        this.categoryId = alertItemData.getCatId();
        this.savedPrice = alertItemData.getPrice();
        this.alertId = alertItemData.getAlertId();
        this.type = type;
    }
}
