/*
 * Binds the see-all button, slider list, title and title container of a ProductHeaderView to its
 * fields by resource id, and nulls them on reset.
 */
package com.calberen.view.headers.product;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

import org.lucasr.twowayview.TwoWayView;

public class ProductHeaderView$$ViewInjector {
  /**
   * Every lookup is required: a missing id fails with an error naming the field, so the layout
   * must hold all four views.
   */
  public static void inject(ButterKnife.Finder finder, final ProductHeaderView target, Object source) {
    target.seeAllBtn = (TextView) finder.findRequiredView(source, R.id.slider_see_all, "field 'seeAllBtn'");
    target.sliderList = (TwoWayView) finder.findRequiredView(source, R.id.slider_list, "field 'sliderList'");
    target.sliderTitle = (TextView) finder.findRequiredView(source, R.id.slider_title, "field 'sliderTitle'");
    target.titleContainer = (RelativeLayout) finder.findRequiredView(source, R.id.title_container, "field 'titleContainer'");
  }

  /**
   * After reset, inject must run again before these views are touched.
   */
  public static void reset(ProductHeaderView target) {
    target.seeAllBtn = null;
    target.sliderList = null;
    target.sliderTitle = null;
    target.titleContainer = null;
  }
}
