/*
 * Carries a list of overview spec product details. The constructor leaves endPoint null, so any
 * code that needs it must assign it.
 */
package com.calberen.event.drawer;

import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;

import java.util.List;

public class ProductDrawerDataAvailableEvent {

    public List<OverviewSpecProductDetail> productDetails;
    public String endPoint;

    public ProductDrawerDataAvailableEvent(List<OverviewSpecProductDetail> productDetails) {
        this.productDetails = productDetails;
    }
}
