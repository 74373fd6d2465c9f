/*
 * Maps the cities key to a public list, which is null when the key is absent.
 */
package com.calberen.response.offline;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The cities matching a typed query.
 */
public class CityListResponse {

    @JsonProperty("cities")
    public List<City> cities;

    public CityListResponse() {
    }
}
