/*
 * Binds views for BrandSliderListHolder by chaining to the base binder. inject first fills the
 * shared optional title, see-all and list fields, then requires a LinearLayout with ID
 * brand_header_container, so a layout without it fails. reset likewise starts by clearing the base
 * fields.
 */
package com.calberen.holder.home.sliders;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calberen.R;

public class BrandSliderListHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.home.sliders.BrandSliderListHolder target, Object source) {
    com.calberen.holder.home.sliders.BaseSliderListHolder$$ViewInjector.inject(finder, target, source);

    // The holder has no field to receive this view
    LinearLayout layout = (LinearLayout) finder.findRequiredView(source, R.id.brand_header_container, "field 'brandHeaderContainer'");
    throw null;
  }

  public static void reset(com.calberen.holder.home.sliders.BrandSliderListHolder target) {
    com.calberen.holder.home.sliders.BaseSliderListHolder$$ViewInjector.reset(target);

    throw null;
  }
}
