/*
 * Plain bean of store logo, name, product URL, rating and review-count strings, with getters and
 * setters and no other logic.
 */
package com.calberen.response.page.detail.review;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * Per-store review figures, filled by Jackson and serializable so that ReviewStats can parcel
 * them. All values are kept as text, including numbers.
 */
public class StoreStats implements Serializable
{

    /**
     * No serialVersionUID is declared, so Java derives one from the class structure, and adding,
     * removing or retyping fields changes the serialized form.
     */
    @JsonProperty("store_logo")
    private String storeLogo;
    @JsonProperty("store_name")
    private String storeName;
    @JsonProperty("store_prod_url")
    private String storeProductURL;
    /**
     * The JSON key rating_count is bound to the field storeAvgRating, so getStoreAvgRating returns
     * whatever arrives under rating_count.
     */
    @JsonProperty("rating_count")
    private String storeAvgRating;
    /**
     * total_reviews is held as text here, whereas ReviewStats binds its own total_reviews key to
     * an int.
     */
    @JsonProperty("total_reviews")
    private String storeTotalReviews;

    public String getStoreAvgRating() {
        return storeAvgRating;
    }

    public String getStoreLogo() {
        return storeLogo;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreProductURL() {
        return storeProductURL;
    }

    public String getStoreTotalReviews() {
        return storeTotalReviews;
    }

    public void setStoreAvgRating(String storeAvgRating) {
        this.storeAvgRating = storeAvgRating;
    }

    public void setStoreLogo(String storeLogo) {
        this.storeLogo = storeLogo;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setStoreProductURL(String storeProductURL) {
        this.storeProductURL = storeProductURL;
    }

    public void setStoreTotalReviews(String storeTotalReviews) {
        this.storeTotalReviews = storeTotalReviews;
    }
}
