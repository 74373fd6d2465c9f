/*
 * Holds the product details returned for price alerts, in a mutable list that Jackson fills from
 * basicProductDetails. The getter returns the stored list itself, so changes made through it alter
 * this response.
 */
package com.calberen.response.pricealert;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.detail.comp.BasicProductDetail;

import java.util.ArrayList;

/**
 * Current details of the products the user has alerts on, in the order the product ids were
 * asked for.
 */
public class PriceAlertResponseWrapper {

    @JsonProperty("basicProductDetails")
    private ArrayList<BasicProductDetail> basicProductDetails;

    public ArrayList<BasicProductDetail> getBasicProductDetails() {
        return basicProductDetails;
    }

    public void setBasicProductDetails(ArrayList<BasicProductDetail> basicProductDetails) {
        this.basicProductDetails = basicProductDetails;
    }
}
