/*
 * Binds the three slider views of a FeedHeaderView to its fields by resource id, and clears them
 * on reset.
 */
package com.calberen.view.headers.feed;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

import org.lucasr.twowayview.TwoWayView;

public class FeedHeaderView$$ViewInjector {
  /**
   * Each lookup is required, so a layout missing any of these ids fails with an error that names
   * the field.
   */
  public static void inject(ButterKnife.Finder finder, final FeedHeaderView target, Object source) {
    target.sliderTitle = (TextView) finder.findRequiredView(source, R.id.slider_title, "field 'sliderTitle'");
    target.sliderSeeAll = (TextView) finder.findRequiredView(source, R.id.slider_see_all, "field 'sliderSeeAll'");
    target.sliderList = (TwoWayView) finder.findRequiredView(source, R.id.slider_list, "field 'sliderList'");
  }

  /**
   * Fields stay null until inject runs again.
   */
  public static void reset(FeedHeaderView target) {
    target.sliderTitle = null;
    target.sliderSeeAll = null;
    target.sliderList = null;
  }
}
