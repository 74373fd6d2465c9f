/*
 * Event carrying a list of CampaignSpecProductDetail with its endpoint, a total result count, a
 * category name, a category id and a finder id. catId is an int here, while
 * FinderHeadersDataAvailableEvent holds a long.
 */
package com.calberen.event.catalog;

import com.calberen.response.page.detail.comp.CampaignSpecProductDetail;

import java.util.ArrayList;

public class FinderProductListAvailableEvent
{
    /**
     * totalResults is passed separately from productDetails, so it need not equal the list size
     * and can exceed it.
     */
    public FinderProductListAvailableEvent(String endPoint, ArrayList<CampaignSpecProductDetail> productDetails, long totalResults, String categoryName, int catId, String finderId)
    {
        this.endPoint = endPoint;
        this.productDetails = productDetails;
        this.totalResults = totalResults;
        this.categoryName = categoryName;
        this.catId = catId;
        this.finderId = finderId;
    }

    public String finderId;
    public String endPoint;
    public ArrayList<CampaignSpecProductDetail> productDetails;
    public long totalResults;
    public String categoryName;
    public int catId;
}
