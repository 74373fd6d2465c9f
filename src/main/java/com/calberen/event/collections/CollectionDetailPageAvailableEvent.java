/*
 * Pairs a collection detail page object with an endpoint string. Both are set once in the
 * constructor and are then readable only through getters, since there are no setters.
 */
package com.calberen.event.collections;

import com.calberen.response.page.collections.detail.CollectionDetailPageDto;

public class CollectionDetailPageAvailableEvent {
    private CollectionDetailPageDto collectionDetailPageDto;
    private String endpoint;

    /**
     * Arguments come endpoint first, the reverse of the field order, and both are stored without
     * null checks.
     */
    public CollectionDetailPageAvailableEvent(String endpoint, CollectionDetailPageDto collectionDetailPageDto) {
        this.endpoint = endpoint;
        this.collectionDetailPageDto = collectionDetailPageDto;
    }

    public CollectionDetailPageDto getCollectionDetailPageDto() {
        return collectionDetailPageDto;
    }

    public String getEndpoint() {
        return endpoint;
    }
}
