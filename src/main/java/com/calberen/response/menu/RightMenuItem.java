/*
 * Holds one group of the right drawer in public fields only, which Jackson fills by the annotated
 * keys.
 */
package com.calberen.response.menu;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.favourites.PriceAlertProduct;

import java.util.ArrayList;

/**
 * A category group of the right (compare) drawer: the category, its image, and the products in it
 * with their count.
 */
public class RightMenuItem {

    /**
     * Boxed, so a missing categoryId stays null rather than 0.
     */
    @JsonProperty("categoryId")
    public Long categoryId;

    @JsonProperty("categoryName")
    public String categoryName;

    @JsonProperty("imageUrl")
    public String imageUrl;

    /**
     * Taken as sent and not computed from priceAlertProducts, so nothing here keeps the two in
     * step.
     */
    @JsonProperty("count")
    public int count;

    @JsonProperty("priceAlertProducts")
    public ArrayList<PriceAlertProduct> priceAlertProducts;
}
