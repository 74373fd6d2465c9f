/*
 * Event carrying a list of BasicProductDetail results in a public field. The list is kept by
 * reference exactly as passed, null included.
 */
package com.calberen.event;

import com.calberen.response.page.detail.comp.BasicProductDetail;

import java.util.List;

public class ProductSearchResultsAvailableEvent
{
    public ProductSearchResultsAvailableEvent(List<BasicProductDetail> basicProductDetailList)
    {
        this.basicProductDetailList = basicProductDetailList;
    }

    public List<BasicProductDetail> basicProductDetailList;
}
