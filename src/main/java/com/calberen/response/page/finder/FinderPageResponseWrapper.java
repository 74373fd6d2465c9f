/*
 * Unwraps the finder home from its envelope; getFinderPageDTO returns null when the "page" key is
 * missing.
 */
package com.calberen.response.page.finder;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Envelope of the finder home; the page sits under the "page" key, as in the other page
 * wrappers.
 */
public class FinderPageResponseWrapper {

    @JsonProperty("page")
    private FinderPageDTO finderPageDTO;

    public FinderPageDTO getFinderPageDTO() {
        return finderPageDTO;
    }
}
