/*
 * Plain JSON holder with public fields that Jackson fills by key; it has no getters and no Parcel
 * support.
 */
package com.calberen.response.page.list;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One tab of a top-products page: its names, the endpoint of its products, the endpoint of its
 * "explore more" list, and whether product click counts are shown.
 */
public class ProductListPageDTO {

    @JsonProperty("pageId")
    public long pageId;

    @JsonProperty("displayName")
    public String displayName;

    @JsonProperty("title")
    public String title;

    @JsonProperty("endPoint")
    public String endPoint;

    @JsonProperty("exploreMoreApi")
    public String exploreMoreApi;

    /**
     * False when the key is missing, the default for a boolean.
     */
    @JsonProperty("showClicks")
    public boolean showClicks;
}
