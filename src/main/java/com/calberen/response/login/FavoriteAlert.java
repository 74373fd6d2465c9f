/*
 * Copies productId and categoryId from a PriceAlertProduct at construction, for Jackson to write
 * as productId and catId; a null product makes the constructor throw.
 */
package com.calberen.response.login;

import com.calberen.response.favourites.PriceAlertProduct;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A favourite kept on the device, as uploaded in AlertsData.
 */
public class FavoriteAlert {

    @JsonProperty("productId")
    private int productId;

    @JsonProperty("catId")
    private long catId;

    public FavoriteAlert(PriceAlertProduct product) {
        this.productId = product.productId;
        this.catId = product.categoryId;
    }
}
