/*
 * Mutable holder for a compare selection, built empty and filled through setters with a product,
 * request type, category id and product id.
 */
package com.calberen.event.compare;

import com.calberen.response.page.detail.comp.BasicProductDetail;

public class CompareProductSelectedEvent {
    /**
     * Package-private rather than private, so classes in the same package can read or set it
     * directly.
     */
    BasicProductDetail selectedProduct;
    private int requestType;
    private long categoryId;
    private int productId;

    /**
     * The numeric fields stay zero and the product stays null until the matching setters run.
     */
    public CompareProductSelectedEvent() {
    }

    public long getCategoryId() {
        return categoryId;
    }

    public int getProductId() {
        return productId;
    }

    public int getRequestType() {
        return requestType;
    }

    public BasicProductDetail getSelectedProduct() {
        return selectedProduct;
    }

    public void setCategoryId(long categoryId) {
        this.categoryId = categoryId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public void setRequestType(int requestType) {
        this.requestType = requestType;
    }

    public void setSelectedProduct(BasicProductDetail selectedProduct) {
        this.selectedProduct = selectedProduct;
    }
}
