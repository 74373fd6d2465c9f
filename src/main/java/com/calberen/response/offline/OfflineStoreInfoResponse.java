/*
 * Pairs one dealer with a basic product detail under two keys. Either field is null when its key
 * is absent.
 */
package com.calberen.response.offline;

import com.calberen.response.page.detail.comp.BasicProductDetail;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One dealer with the product it is shown for.
 */
public class OfflineStoreInfoResponse {

    @JsonProperty("offlineStore")
    public OfflineStore offlineStore;

    @JsonProperty("productDetail")
    public BasicProductDetail productDetail;

    public OfflineStoreInfoResponse() {
    }
}
