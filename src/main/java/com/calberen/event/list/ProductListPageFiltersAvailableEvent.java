/*
 * Pairs a numeric id with one ProductListPageDTO, both exposed as public fields assigned by the
 * constructor.
 */
package com.calberen.event.list;

import com.calberen.response.page.list.ProductListPageDTO;

public class ProductListPageFiltersAvailableEvent {


    public long id;

    public ProductListPageDTO productListPageDTO;

    public ProductListPageFiltersAvailableEvent(long id, ProductListPageDTO productListPageDTO) {
        this.id = id;
        this.productListPageDTO = productListPageDTO;
    }
}
