/*
 * Combines the collection with header sections read from the fragmentHeaders key, the same key
 * LandingPageResponse uses. Both getters return null when their key is absent.
 */
package com.calberen.response.page.collections.detail;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.header.HeadersDto;

/**
 * The collection detail page: the collection itself and the header sections shown below it.
 */
public class CollectionDetailPageDto {

    @JsonProperty("collectionDetailDto")
    private CollectionDetailDto collectionDetailDto;

    @JsonProperty("fragmentHeaders")
    private HeadersDto headersDto;

    public CollectionDetailDto getCollectionDetailDto() {
        return collectionDetailDto;
    }

    public HeadersDto getHeadersDto() {
        return headersDto;
    }
}
