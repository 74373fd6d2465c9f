/*
 * Looks up the default header's see-all label, horizontal slider list, title text and title
 * container inside an inflated view and assigns them to the target; reset sets all four back to
 * null.
 */
package com.calberen.view.headers.content;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

import org.lucasr.twowayview.TwoWayView;

public class ContentDefaultHeaderView$$ViewInjector {
  /**
   * Each lookup is required, so the layout passed as source must contain all four ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.calberen.view.headers.content.ContentDefaultHeaderView target, Object source) {
    target.seeAllBtn = ((TextView) finder.findRequiredView(source, R.id.slider_see_all, "field 'seeAllBtn'"));
    target.sliderList = ((TwoWayView) finder.findRequiredView(source, R.id.slider_list, "field 'sliderList'"));
    target.sliderTitle = ((TextView) finder.findRequiredView(source, R.id.slider_title, "field 'sliderTitle'"));
    target.titleContainer = ((RelativeLayout) finder.findRequiredView(source, R.id.title_container, "field 'titleContainer'"));
  }

  public static void reset(com.calberen.view.headers.content.ContentDefaultHeaderView target) {
    target.seeAllBtn = null;
    target.sliderList = null;
    target.sliderTitle = null;
    target.titleContainer = null;
  }
}
