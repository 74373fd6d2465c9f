/*
 * Wraps one variant-prices response. The constructor stores the reference, and the getter returns
 * that same reference without copying or checking it.
 */
package com.calberen.event.product.variants;

import com.calberen.response.page.detail.variants.VariantPricesResponse;

public class VariantPricesAvailableEvent {
    VariantPricesResponse variantPricesResponse;

    public VariantPricesAvailableEvent(VariantPricesResponse variantPricesResponse) {
        this.variantPricesResponse = variantPricesResponse;
    }

    public VariantPricesResponse getVariantPricesResponse() {
        return variantPricesResponse;
    }
}
