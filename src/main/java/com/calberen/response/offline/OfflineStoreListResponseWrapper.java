/*
 * Maps the dealer list and the current city onto public fields. The list is null, not empty, when
 * the reply omits it.
 */
package com.calberen.response.offline;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * A page of dealers near a position, and the city the server placed that position in.
 */
public class OfflineStoreListResponseWrapper {

    @JsonProperty("offlineStores")
    public List<OfflineStore> offlineStores;

    @JsonProperty("currentCity")
    public City currentCity;

    public OfflineStoreListResponseWrapper() {
    }
}
