/*
 * Carries a FinderCategoryListingResponse with its endpoint string; the fields are
 * package-private, so classes in this package can read or replace them directly, while other
 * packages use the getters.
 */
package com.calberen.event.finder;

import com.calberen.response.page.finder.FinderCategoryListingResponse;

public class FinderCategoryListingAvailableEvent {
    String  endPoint;
    FinderCategoryListingResponse finderCategoryListingResponse;
    public FinderCategoryListingAvailableEvent(String endPoint,
                                               FinderCategoryListingResponse finderCategoryListingResponse){
        this.endPoint = endPoint;
        this.finderCategoryListingResponse = finderCategoryListingResponse;
    }

    public String getEndPoint() {
        return endPoint;
    }

    public FinderCategoryListingResponse getFinderCategoryListingResponse() {
        return finderCategoryListingResponse;
    }
}
