/*
 * Jackson fills the tab list from "dealsPageTabs" through the annotated field. There is no setter,
 * and the list is null when the key is absent.
 */
package com.calberen.response.deals.tabs;

import com.calberen.response.page.content.comp.BasePageTab;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The deals page: one tab per deal category.
 */
public class DealsPageDTO {

    @JsonProperty("dealsPageTabs")
    private List<BasePageTab> dealsPageTabs;

    public DealsPageDTO() {
    }

    public List<BasePageTab> getDealsPageTabs() {
        return dealsPageTabs;
    }
}
