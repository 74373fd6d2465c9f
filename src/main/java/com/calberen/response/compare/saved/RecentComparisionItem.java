/*
 * A recent comparison entry holding the BasicProductDetail list read from the JSON key
 * overviewProductDetails; the no-argument constructor lets Jackson build it and leaves the list
 * null.
 */
package com.calberen.response.compare.saved;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.detail.comp.BasicProductDetail;

import java.util.List;

public class RecentComparisionItem {
    @JsonProperty("overviewProductDetails")
    private List<BasicProductDetail>basicProductDetails;


    public RecentComparisionItem() {
    }

    public RecentComparisionItem(List<BasicProductDetail> basicProductDetails) {
        this.basicProductDetails = basicProductDetails;
    }

    public List<BasicProductDetail> getBasicProductDetails() {
        return basicProductDetails;
    }
}
