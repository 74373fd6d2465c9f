package com.calberen.response.page;

/**
 * Reply of a banner list page (MobileApiClient.getBanners). Nothing in the app reads its content
 * yet, so it keeps no properties.
 */
public class BannerListResponse {
}
