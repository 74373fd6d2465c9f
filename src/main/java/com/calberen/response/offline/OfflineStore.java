/*
 * Maps one dealer onto public fields that Jackson fills. Numbers missing from the reply read as 0
 * and strings as null.
 */
package com.calberen.response.offline;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A dealer that sells a product offline, with its price, address and map position.
 */
public class OfflineStore {

    @JsonProperty("id")
    public long id;

    @JsonProperty("name")
    public String name;

    @JsonProperty("address")
    public String address;

    @JsonProperty("locality")
    public String locality;

    /**
     * The phone number.
     */
    @JsonProperty("number")
    public String number;

    @JsonProperty("price")
    public long price;

    /**
     * 1 for a featured dealer.
     */
    @JsonProperty("featured")
    public int featured;

    @JsonProperty("homeDeliveryAvailable")
    public boolean homeDeliveryAvailable;

    /**
     * Latitude is listed before longitude here, the reverse of the order City's constructor takes
     * them.
     */
    @JsonProperty("latitude")
    public double latitude;

    @JsonProperty("longitude")
    public double longitude;

    @JsonProperty("endPoint")
    public String endPoint;

    public OfflineStore() {
    }
}
