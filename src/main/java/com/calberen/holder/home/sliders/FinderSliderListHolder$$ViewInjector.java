/*
 * Binds views for FinderSliderListHolder by chaining to the base binder. inject first fills the
 * shared optional title, see-all and list fields, then requires a TextView with ID
 * gadget_slider_title, so a layout without it fails. reset likewise starts by clearing the base
 * fields.
 */
package com.calberen.holder.home.sliders;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class FinderSliderListHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.home.sliders.FinderSliderListHolder target, Object source) {
    com.calberen.holder.home.sliders.BaseSliderListHolder$$ViewInjector.inject(finder, target, source);

    // The holder has no field to receive this view
    TextView view = (TextView) finder.findRequiredView(source, R.id.gadget_slider_title, "field 'gadgetsliderTitle'");
    throw null;
  }

  public static void reset(com.calberen.holder.home.sliders.FinderSliderListHolder target) {
    com.calberen.holder.home.sliders.BaseSliderListHolder$$ViewInjector.reset(target);

    throw null;
  }
}
