/*
 * Holds a list of product details that Jackson reads from basicProductDetails; the setter replaces
 * the whole list, and the class relies on the implicit default constructor.
 */
package com.calberen.response.list;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;

import java.util.ArrayList;

/**
 * A plain list of products, for example the default price-drop or launch products shown while the
 * user has no alerts.
 */
public class MultipleProductResponseWrapper {

    /**
     * Declared as ArrayList, so callers of the setter must pass an ArrayList; it is null when the
     * key is missing.
     */
    @JsonProperty("basicProductDetails")
    private ArrayList<OverviewSpecProductDetail> basicProductDetails;

    public ArrayList<OverviewSpecProductDetail> getBasicProductDetails() {
        return basicProductDetails;
    }

    public void setBasicProductDetails(ArrayList<OverviewSpecProductDetail> basicProductDetails) {
        this.basicProductDetails = basicProductDetails;
    }
}
