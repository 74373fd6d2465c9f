/*
 * Carries product details for a search together with a total result count, a category name and a
 * category id, all held in public fields set by the constructor.
 */
package com.calberen.event.search;

import com.calberen.response.page.detail.comp.CampaignSpecProductDetail;

import java.util.ArrayList;

public class SearchProductListAvailableEvent {
    public String searchString;
    public ArrayList<CampaignSpecProductDetail> productDetails;
	/**
	 * Held separately from productDetails, so its value need not equal the list size.
	 */
	public long totalResults;
	public String categoryName;
	public int catId;

	public SearchProductListAvailableEvent(String searchString, ArrayList<CampaignSpecProductDetail> productDetails, long totalResults, String categoryName, int catId) {
        this.searchString = searchString;
        this.productDetails = productDetails;
		this.totalResults = totalResults;
		this.categoryName = categoryName;
		this.catId = catId;
    }
}
