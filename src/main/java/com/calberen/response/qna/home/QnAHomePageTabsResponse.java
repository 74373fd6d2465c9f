/*
 * Holds the list of tabs read from the pageTabs key, which is null when absent. There is no setter
 * and no parceling.
 */
package com.calberen.response.qna.home;

import com.calberen.response.page.home.HomePageTab;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The tabs of the Q&A home page.
 */
public class QnAHomePageTabsResponse {

    @JsonProperty("pageTabs")
    private List<HomePageTab> pageTabs;

    public QnAHomePageTabsResponse() {
    }

    public List<HomePageTab> getPageTabs() {
        return pageTabs;
    }
}
