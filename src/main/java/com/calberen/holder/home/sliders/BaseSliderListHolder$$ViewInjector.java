/*
 * Binds the three fields shared by slider holders with findOptionalView, which returns null
 * instead of failing when an ID is absent. A layout may therefore omit the title, the see-all
 * button or the list. reset nulls all three fields.
 */
package com.calberen.holder.home.sliders;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

import org.lucasr.twowayview.TwoWayView;

public class BaseSliderListHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.home.sliders.BaseSliderListHolder target, Object source) {
    target.seeAllBtn = (TextView) finder.findOptionalView(source, R.id.slider_see_all);
    target.sliderList = (TwoWayView) finder.findOptionalView(source, R.id.slider_list);
    target.sliderTitle = (TextView) finder.findOptionalView(source, R.id.slider_title);
  }

  public static void reset(com.calberen.holder.home.sliders.BaseSliderListHolder target) {
    target.seeAllBtn = null;
    target.sliderList = null;
    target.sliderTitle = null;
  }
}
