/*
 * Carries one MultipleProductResponseWrapper in a public field, set by the constructor and open to
 * reads or reassignment by any holder.
 */
package com.calberen.event.list;

import com.calberen.response.list.MultipleProductResponseWrapper;

public class MultiProductListAvailableEvent {

    public MultipleProductResponseWrapper productsResponseWrapper;

    public MultiProductListAvailableEvent(MultipleProductResponseWrapper productsResponseWrapper) {
        this.productsResponseWrapper = productsResponseWrapper;
    }
}
