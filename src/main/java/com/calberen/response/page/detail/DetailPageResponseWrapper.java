/*
 * Holds the detail page parsed from the JSON "page" key, on top of what BaseResponseWrapper
 * declares; callers reach the page through getDetailPageResponse.
 */
package com.calberen.response.page.detail;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.BaseResponseWrapper;

public class DetailPageResponseWrapper extends BaseResponseWrapper {

    @JsonProperty("page")
    private DetailPageResponse detailPageResponse;

    public DetailPageResponse getDetailPageResponse() {
        return detailPageResponse;
    }

    public void setDetailPageResponse(DetailPageResponse detailPageResponse) {
        this.detailPageResponse = detailPageResponse;
    }
}
