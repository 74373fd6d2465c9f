/*
 * Binds views for CardSliderListHolder by chaining to the base binder. inject first fills the
 * shared optional title, see-all and list fields, then requires a ViewPager with ID slider_pager,
 * so a layout without it fails. reset likewise starts by clearing the base fields.
 */
package com.calberen.holder.home.sliders;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.calberen.R;

public class CardSliderListHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.home.sliders.CardSliderListHolder target, Object source) {
    com.calberen.holder.home.sliders.BaseSliderListHolder$$ViewInjector.inject(finder, target, source);

    // The holder has no field to receive this view
    ViewPager pager = (ViewPager) finder.findRequiredView(source, R.id.slider_pager, "field 'sliderPager'");
    throw null;
  }

  public static void reset(com.calberen.holder.home.sliders.CardSliderListHolder target) {
    com.calberen.holder.home.sliders.BaseSliderListHolder$$ViewInjector.reset(target);

    throw null;
  }
}
