/*
 * Carries a category id and a list of deals header items. The constructor takes the id first and
 * stores the list by reference.
 */
package com.calberen.event.deal;

import com.calberen.response.page.header.item.DealsHeaderItem;

import java.util.List;

public class DealItemsAvailableEvent {
    public long categoryId;
    public List<DealsHeaderItem> dealsHeaderItemList;

    public DealItemsAvailableEvent(long categoryId, List<DealsHeaderItem> dealsHeaderItemList) {
        this.dealsHeaderItemList = dealsHeaderItemList;
        this.categoryId = categoryId;
    }
}
