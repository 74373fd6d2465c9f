/*
 * Holds one saved product entry, filled by Jackson: product, category, price and alert id, none
 * with a setter.
 */
package com.calberen.response.login;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One favourite or alert the server keeps for a customer, as returned with a sign-in.
 */
public class AlertItemData {

    @JsonProperty("productId")
    private int productId;

    /**
     * All four fields are primitives, so a missing key reads as 0 rather than null; catId and
     * price are long, while productId and alertId are int.
     */
    @JsonProperty("catId")
    private long catId;

    @JsonProperty("price")
    private long price;

    @JsonProperty("alertId")
    private int alertId;

    public AlertItemData() {
    }

    public int getProductId() {
        return productId;
    }

    public long getCatId() {
        return catId;
    }

    public long getPrice() {
        return price;
    }

    public int getAlertId() {
        return alertId;
    }
}
