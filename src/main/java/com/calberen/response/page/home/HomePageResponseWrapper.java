/*
 * Unwraps a HomePageDTO from the JSON envelope; getHomePageDTO returns null if the "page" key is
 * absent.
 */
package com.calberen.response.page.home;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Envelope of the home page; the page sits under the "page" key, as in the other page wrappers.
 */
public class HomePageResponseWrapper {

    @JsonProperty("page")
    private HomePageDTO homePageDTO;

    public HomePageDTO getHomePageDTO() {
        return homePageDTO;
    }
}
