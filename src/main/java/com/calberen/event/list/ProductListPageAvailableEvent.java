/*
 * Pairs an endpoint string with an ArrayList of ProductListPageDTO objects, keeping both in public
 * fields assigned by the constructor.
 */
package com.calberen.event.list;

import com.calberen.response.page.list.ProductListPageDTO;

import java.util.ArrayList;

public class ProductListPageAvailableEvent {

    public String endPoint;

    public ArrayList<ProductListPageDTO> productListPageDTOs;


    /**
     * The list reference is kept as given, so later changes the caller makes to that list show
     * through this event.
     */
    public ProductListPageAvailableEvent(String endPoint, ArrayList<ProductListPageDTO> productListPageDTOs) {
        this.endPoint = endPoint;
        this.productListPageDTOs = productListPageDTOs;
    }
}
