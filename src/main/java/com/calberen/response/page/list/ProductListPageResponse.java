/*
 * Holds the tabs of a top-products page, which Jackson fills from the productListPageDTOs key. The
 * class only exposes that list: it has no setter and no parceling.
 */
package com.calberen.response.page.list;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * Reply of a top-products page: its tabs.
 */
public class ProductListPageResponse {

    @JsonProperty("productListPageDTOs")
    private ArrayList<ProductListPageDTO> productListPageDTOs;

    public ArrayList<ProductListPageDTO> getProductListPageDTOs() {
        return productListPageDTOs;
    }
}
