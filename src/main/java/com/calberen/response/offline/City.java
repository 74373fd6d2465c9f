/*
 * Maps a named point. The no-argument constructor serves Jackson, and the three-argument one
 * builds a city on the device.
 */
package com.calberen.response.offline;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * A city or locality to look for dealers in, with its position.
 */
public class City {

    @JsonProperty("name")
    public String name;

    @JsonProperty("longitude")
    public double longitude;

    @JsonProperty("latitude")
    public double latitude;

    public City() {
    }

    /**
     * Takes longitude before latitude, so callers must pass them in that order.
     */
    public City(String name, double longitude, double latitude) {
        this.name = name;
        this.longitude = longitude;
        this.latitude = latitude;
    }
}
