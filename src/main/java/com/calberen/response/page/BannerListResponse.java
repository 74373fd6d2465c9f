/*
 * Wraps a single banner header under the bannerHeader key. It has no setter, so only Jackson fills
 * it, and the getter returns null when the key is absent.
 */
package com.calberen.response.page;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.header.BannerHeader;

/**
 * Reply of a banner list page (MobileApiClient.getBanners): one page of the list's items, held in
 * a banner header.
 */
public class BannerListResponse {

    @JsonProperty("bannerHeader")
    private BannerHeader bannerHeader;

    public BannerHeader getBannerHeader() {
        return bannerHeader;
    }
}
