/*
 * Holds one list of blog posts, as ContentHeaderItem entries under "postList", together with a
 * "ga_prefix" string.
 */
package com.calberen.response.page.content;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.header.item.ContentHeaderItem;

import java.util.List;

public class BlogPostListResponse {


    /**
     * Unlike the page DTOs, this list has no default, so it stays null when "postList" is absent.
     */
    @JsonProperty("postList")
    List<ContentHeaderItem> contentHeaderItems;

    @JsonProperty("ga_prefix")
    String gaPrefix;

    public List<ContentHeaderItem> getContentHeaderItems() {
        return contentHeaderItems;
    }

    public String getGaPrefix() {
        return gaPrefix;
    }

    public void setContentHeaderItems(List<ContentHeaderItem> contentHeaderItems) {
        this.contentHeaderItems = contentHeaderItems;
    }

    public void setGaPrefix(String gaPrefix) {
        this.gaPrefix = gaPrefix;
    }
}
