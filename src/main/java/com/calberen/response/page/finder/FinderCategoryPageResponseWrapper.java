/*
 * Read-only JSON reply with a finder tab and its header sections; both getters return null when
 * their key is missing.
 */
package com.calberen.response.page.finder;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.calberen.response.page.finder.tab.FinderTab;
import com.calberen.response.page.header.HeadersDto;

/**
 * Reply of a category landing page: the category's finder tab and its header sections.
 */
public class FinderCategoryPageResponseWrapper {

    @JsonProperty("finderTab")
    private FinderTab finderTab;

    /**
     * The JSON key is "fragmentHeaders", not the field's name.
     */
    @JsonProperty("fragmentHeaders")
    private HeadersDto headersDto;

    public FinderTab getFinderTab() {
        return finderTab;
    }

    public HeadersDto getHeadersDto() {
        return headersDto;
    }
}
