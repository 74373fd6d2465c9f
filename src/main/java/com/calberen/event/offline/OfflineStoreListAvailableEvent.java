/*
 * Bundles a model id, a city name and a list of OfflineStore entries into public fields set by the
 * constructor.
 */
package com.calberen.event.offline;

import com.calberen.response.offline.OfflineStore;

import java.util.List;

public class OfflineStoreListAvailableEvent {


    public List<OfflineStore> stores;
    public String cityName;
    public int modelId;

    public OfflineStoreListAvailableEvent(int modelId, List<OfflineStore> stores, String cityName) {
        this.stores = stores;
        this.modelId = modelId;
        this.cityName = cityName;
    }

    /**
     * Prints only the store list, leaving out the id and city name; stores must be non-null here.
     */
    @Override
    public String toString() {
        return stores.toString();
    }
}
