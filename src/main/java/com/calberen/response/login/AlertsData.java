/*
 * Built through its setters and serialized by Jackson. Favourites go in as FavoriteAlert objects,
 * while price and notify alerts share GenericAlert and are kept in two separate lists.
 */
package com.calberen.response.login;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;

/**
 * The JSON body that uploads the favourites and alerts kept on the device after a sign-in.
 */
public class AlertsData {

    /**
     * There are no getters, so Jackson reads these annotated private fields directly; a list that
     * is never set stays null.
     */
    @JsonProperty("favoriteAlerts")
    private ArrayList<FavoriteAlert> favoriteAlerts;

    @JsonProperty("priceAlerts")
    private ArrayList<GenericAlert> priceAlerts;

    @JsonProperty("notifyAlerts")
    private ArrayList<GenericAlert> notifyAlerts;

    public AlertsData() {
    }

    public void setFavoriteAlerts(ArrayList<FavoriteAlert> favoriteAlerts) {
        this.favoriteAlerts = favoriteAlerts;
    }

    public void setPriceAlerts(ArrayList<GenericAlert> priceAlerts) {
        this.priceAlerts = priceAlerts;
    }

    public void setNotifyAlerts(ArrayList<GenericAlert> notifyAlerts) {
        this.notifyAlerts = notifyAlerts;
    }
}
