/*
 * Plain holder of a category page's finder tab and header sections, filled through its setters
 * rather than from JSON, since neither field carries a JSON key.
 */
package com.calberen.response.page.finder;

import com.calberen.response.page.finder.tab.FinderTab;
import com.calberen.response.page.header.HeadersDto;

/**
 * A category landing page: the category's finder tab and the header sections below it.
 * MobileApiClient fills it from a FinderCategoryPageResponseWrapper.
 */
public class FinderCategoryPageDTO {

    /**
     * Both fields stay null until their setters run.
     */
    private FinderTab finderTab;

    private HeadersDto headersDto;

    public FinderTab getFinderTab() {
        return finderTab;
    }

    public void setFinderTab(FinderTab finderTab) {
        this.finderTab = finderTab;
    }

    public HeadersDto getHeadersDto() {
        return headersDto;
    }

    public void setHeadersDto(HeadersDto headersDto) {
        this.headersDto = headersDto;
    }
}
