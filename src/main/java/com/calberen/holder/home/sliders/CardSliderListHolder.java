/*
 * Slider holder subclass whose protected constructor passes null as the item view.
 */
package com.calberen.holder.home.sliders;

public class CardSliderListHolder extends BaseSliderListHolder {

    protected CardSliderListHolder() {
        super(null);
    }
}
