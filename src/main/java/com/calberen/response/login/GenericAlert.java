/*
 * Copies the product id, category id and saved price from a PriceAlertProduct at construction,
 * together with the given type, for Jackson to serialize; it has no getters or setters.
 */
package com.calberen.response.login;

import com.calberen.response.favourites.PriceAlertProduct;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A price or notify alert kept on the device, as uploaded in AlertsData. type is "price" or
 * "notify"; price is the price the alert was saved at.
 */
public class GenericAlert {

    @JsonProperty("type")
    private String type;

    @JsonProperty("productId")
    private int productId;

    @JsonProperty("catId")
    private long catId;

    @JsonProperty("price")
    private long price;

    /**
     * A null product throws NullPointerException on the first field read; type is stored as given
     * and is not checked.
     */
    public GenericAlert(String type, PriceAlertProduct product) {
        this.type = type;
        this.productId = product.productId;
        this.catId = product.categoryId;
        this.price = product.savedPrice;
    }
}
