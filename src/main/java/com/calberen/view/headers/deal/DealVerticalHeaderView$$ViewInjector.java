/*
 * Binds DealVerticalHeaderView's four view fields from a source view by id and clears them again.
 * inject casts each found view to its field's type, and reset sets all four to null.
 */
package com.calberen.view.headers.deal;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.view.CustomExpandableGridList;

public class DealVerticalHeaderView$$ViewInjector {
  /**
   * Each lookup is required: the quoted text names the field in the error raised when the id is
   * absent from the source view.
   */
  public static void inject(ButterKnife.Finder finder, DealVerticalHeaderView target, Object source) {
    target.seeAllBtn = (TextView) finder.findRequiredView(source, R.id.view_all_btn, "field 'seeAllBtn'");
    target.sliderList = (CustomExpandableGridList) finder.findRequiredView(source, R.id.deals_header_list, "field 'sliderList'");
    target.sliderTitle = (TextView) finder.findRequiredView(source, R.id.deals_header_title, "field 'sliderTitle'");
    target.titleContainer = (RelativeLayout) finder.findRequiredView(source, R.id.title_container, "field 'titleContainer'");
  }

  public static void reset(DealVerticalHeaderView target) {
    target.seeAllBtn = null;
    target.sliderList = null;
    target.sliderTitle = null;
    target.titleContainer = null;
  }
}
