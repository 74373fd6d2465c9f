/*
 * Maps the JSON key "pageTabs" to a list of HomePageTab; the list is null when the key is missing.
 */
package com.calberen.response.page.home;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The tabs of the home screen (or of the Q&A home).
 */
public class HomePageTabResponse {

    @JsonProperty("pageTabs")
    private List<HomePageTab> pageTabs;

    /**
     * The list itself, not a copy: AppUtils.processHomePageTabs removes tabs from it.
     */
    public List<HomePageTab> getPageTabs() {
        return pageTabs;
    }
}
