/*
 * Bundles a category id, a product id, a section name and a spec-group section response into one
 * object. The constructor stores all four, and each getter returns its value unchanged.
 */
package com.calberen.event.product.specs;

import com.calberen.response.page.detail.spec.SpecGroupSectionResponse;

public class SpecGroupSectionResponseAvailableEvent {

    /**
     * This is a short, so a caller's id must fit in -32768 to 32767 before it is passed to the
     * constructor.
     */
    private short categoryId;
    private int productId;
    private String sectionName;
    private SpecGroupSectionResponse specGroupSectionResponse;

    public SpecGroupSectionResponseAvailableEvent(short categoryId, int productId, String sectionName, SpecGroupSectionResponse specGroupSectionResponse) {
        this.categoryId = categoryId;
        this.productId = productId;
        this.sectionName = sectionName;
        this.specGroupSectionResponse = specGroupSectionResponse;
    }

    public short getCategoryId() {
        return categoryId;
    }

    public int getProductId() {
        return productId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public SpecGroupSectionResponse getSpecGroupSectionResponse() {
        return specGroupSectionResponse;
    }
}
