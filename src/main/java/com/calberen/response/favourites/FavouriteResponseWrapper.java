/*
 * A Jackson-mapped wrapper around one list of OverviewSpecProductDetail, declared as ArrayList, so
 * the getter hands back that concrete type. The list is null when the key is absent and is
 * returned without copying.
 */
package com.calberen.response.favourites;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;

import java.util.ArrayList;

/**
 * Products of the favourites screen: the saved favourites' details, or the default products shown
 * while there are none.
 */
public class FavouriteResponseWrapper {

    @JsonProperty("overviewSpecProductDetails")
    private ArrayList<OverviewSpecProductDetail> overviewSpecProductDetails;

    public ArrayList<OverviewSpecProductDetail> getOverviewSpecProductDetails() {
        return overviewSpecProductDetails;
    }

    public void setOverviewSpecProductDetails(ArrayList<OverviewSpecProductDetail> overviewSpecProductDetails) {
        this.overviewSpecProductDetails = overviewSpecProductDetails;
    }
}
