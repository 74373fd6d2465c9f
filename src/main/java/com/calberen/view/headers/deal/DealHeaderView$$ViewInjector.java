/*
 * Binds DealHeaderView's four view fields from a source view by id and clears them again. inject
 * casts each found view to its field's type, and reset sets all four to null.
 */
package com.calberen.view.headers.deal;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

import org.lucasr.twowayview.TwoWayView;

public class DealHeaderView$$ViewInjector {
  /**
   * Each lookup is required: the quoted text names the field in the error raised when the id is
   * absent from the source view.
   */
  public static void inject(ButterKnife.Finder finder, DealHeaderView target, Object source) {
    target.seeAllBtn = (TextView) finder.findRequiredView(source, R.id.slider_see_all, "field 'seeAllBtn'");
    target.sliderList = (TwoWayView) finder.findRequiredView(source, R.id.slider_list, "field 'sliderList'");
    target.sliderTitle = (TextView) finder.findRequiredView(source, R.id.slider_title, "field 'sliderTitle'");
    target.titleContainer = (RelativeLayout) finder.findRequiredView(source, R.id.title_container, "field 'titleContainer'");
  }

  public static void reset(DealHeaderView target) {
    target.seeAllBtn = null;
    target.sliderList = null;
    target.sliderTitle = null;
    target.titleContainer = null;
  }
}
