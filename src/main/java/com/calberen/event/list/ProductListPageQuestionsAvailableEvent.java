/*
 * Holds a page id and its ProductListPageQnaResponse in private fields, with getters to read them
 * and setters so a receiver can replace either value after construction.
 */
package com.calberen.event.list;

import com.calberen.response.page.list.ProductListPageQnaResponse;

public class ProductListPageQuestionsAvailableEvent {

    private long pageId;

    private ProductListPageQnaResponse productListPageQnaResponse;

    /**
     * Neither argument is checked, so a null response passes straight through to
     * getProductListPageQnaResponse.
     */
    public ProductListPageQuestionsAvailableEvent(long pageId, ProductListPageQnaResponse productListPageQnaResponse) {
        this.pageId = pageId;
        this.productListPageQnaResponse = productListPageQnaResponse;
    }

    public long getPageId() {
        return pageId;
    }

    public ProductListPageQnaResponse getProductListPageQnaResponse() {
        return productListPageQnaResponse;
    }

    public void setPageId(long pageId) {
        this.pageId = pageId;
    }

    public void setProductListPageQnaResponse(ProductListPageQnaResponse productListPageQnaResponse) {
        this.productListPageQnaResponse = productListPageQnaResponse;
    }
}
