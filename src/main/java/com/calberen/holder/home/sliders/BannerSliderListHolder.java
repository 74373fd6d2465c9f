/*
 * Slider holder subclass whose protected constructor passes null as the item view.
 */
package com.calberen.holder.home.sliders;

public class BannerSliderListHolder extends BaseSliderListHolder {

    protected BannerSliderListHolder() {
        super(null);
    }

}
