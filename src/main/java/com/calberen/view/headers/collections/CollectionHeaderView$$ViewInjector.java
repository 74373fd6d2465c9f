/*
 * Binds the four collection-header views into a CollectionHeaderView with inject, and clears them
 * with reset.
 */
package com.calberen.view.headers.collections;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

import org.lucasr.twowayview.TwoWayView;

public class CollectionHeaderView$$ViewInjector {
  /**
   * Each view is required. A missing id fails with the quoted field name in the message, and a
   * mismatched class fails at its cast.
   */
  public static void inject(ButterKnife.Finder finder, CollectionHeaderView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.slider_title, "field 'sliderTitle'");
    target.sliderTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.slider_see_all, "field 'sliderSeeAll'");
    target.sliderSeeAll = (TextView) view;
    view = finder.findRequiredView(source, R.id.slider_list, "field 'sliderList'");
    target.sliderList = (TwoWayView) view;
    view = finder.findRequiredView(source, R.id.title_container, "field 'titleContainer'");
    target.titleContainer = (RelativeLayout) view;
  }

  /**
   * Clears only the four injected fields.
   */
  public static void reset(CollectionHeaderView target) {
    target.sliderTitle = null;
    target.sliderSeeAll = null;
    target.sliderList = null;
    target.titleContainer = null;
  }
}
