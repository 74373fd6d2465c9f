/*
 * Holds a sign-in reply read by Jackson, along with the fields it inherits from
 * BaseResponseWrapper. The customer fields and the three alert lists stay fixed after
 * deserialization; only userName has a setter.
 */
package com.calberen.response.login;

import com.calberen.response.BaseResponseWrapper;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The reply of a sign-in: the customer, and the favourites and alerts the server keeps for them.
 * userName is replaced on the device with the name the user signed in with.
 */
public class LogInResponse extends BaseResponseWrapper {

    /**
     * A primitive int, so a missing customerId reads as 0.
     */
    @JsonProperty("customerId")
    private int customerId;

    @JsonProperty("customerName")
    private String customerName;

    @JsonProperty("userName")
    private String userName;

    @JsonProperty("imgUrl")
    private String imgUrl;

    /**
     * Favourites, price alerts and notify alerts share AlertItemData and arrive as separate lists;
     * each stays null when its key is absent.
     */
    @JsonProperty("favorites")
    private List<AlertItemData> favorites;

    @JsonProperty("priceAlerts")
    private List<AlertItemData> priceAlerts;

    @JsonProperty("notifyAlerts")
    private List<AlertItemData> notifyAlerts;

    public LogInResponse() {
    }

    public int getCustomerId() {
        return customerId;
    }

    public String getCustomerName() {
        return customerName;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * Overwrites the value from the JSON; getUserName then returns whatever was set last.
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public List<AlertItemData> getFavorites() {
        return favorites;
    }

    public List<AlertItemData> getPriceAlerts() {
        return priceAlerts;
    }

    public List<AlertItemData> getNotifyAlerts() {
        return notifyAlerts;
    }
}
