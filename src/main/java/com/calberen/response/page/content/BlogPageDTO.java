/*
 * Blog page payload that adds the "categoryTabs" array to what BasePageDTO carries.
 */
package com.calberen.response.page.content;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.BasePageDTO;
import com.calberen.response.page.content.comp.BasePageTab;

import java.util.ArrayList;

public class BlogPageDTO extends BasePageDTO{
    /**
     * Empty by default, so a missing "categoryTabs" key leaves an empty list, not null.
     */
    @JsonProperty("categoryTabs")
    private ArrayList<BasePageTab> basePageTabs = new ArrayList<>();

    public ArrayList<BasePageTab> getBasePageTabs() {
        return basePageTabs;
    }

    public void setBasePageTabs(ArrayList<BasePageTab> basePageTabs) {
        this.basePageTabs = basePageTabs;
    }
}
