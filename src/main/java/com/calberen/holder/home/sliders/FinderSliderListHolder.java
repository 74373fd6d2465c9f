/*
 * Slider holder subclass whose protected constructor passes null as the item view.
 */
package com.calberen.holder.home.sliders;

public class FinderSliderListHolder extends BaseSliderListHolder {

    protected FinderSliderListHolder() {
        super(null);
    }
}
