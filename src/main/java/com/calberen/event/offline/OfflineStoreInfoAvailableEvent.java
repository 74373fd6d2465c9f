/*
 * Unpacks an OfflineStoreInfoResponse into its offline store and basic product detail, keeping
 * those two values instead of the response.
 */
package com.calberen.event.offline;

import com.calberen.response.offline.OfflineStore;
import com.calberen.response.offline.OfflineStoreInfoResponse;
import com.calberen.response.page.detail.comp.BasicProductDetail;

public class OfflineStoreInfoAvailableEvent {

    public OfflineStore store;
    public BasicProductDetail productDetail;

    public OfflineStoreInfoAvailableEvent(OfflineStoreInfoResponse response) {
        // A null response leaves both fields null instead of throwing.
        if (response != null) {
            this.store = response.offlineStore;
            this.productDetail = response.productDetail;
        }
    }
}
