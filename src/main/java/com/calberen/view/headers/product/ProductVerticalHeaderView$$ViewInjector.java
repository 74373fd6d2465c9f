/*
 * Binds the see-all button, the expandable grid, the title and the title container of a
 * ProductVerticalHeaderView to fields by resource id, and nulls them again on reset.
 */
package com.calberen.view.headers.product;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.view.CustomExpandableGridList;

public class ProductVerticalHeaderView$$ViewInjector {
  /**
   * All four ids are required; a missing one fails with an error that names the field.
   */
  public static void inject(ButterKnife.Finder finder, final ProductVerticalHeaderView target, Object source) {
    target.seeAllBtn = (TextView) finder.findRequiredView(source, R.id.view_all_btn, "field 'seeAllBtn'");
    target.videoHeaderList = (CustomExpandableGridList) finder.findRequiredView(source, R.id.product_header_list, "field 'videoHeaderList'");
    target.sliderTitle = (TextView) finder.findRequiredView(source, R.id.product_header_title, "field 'sliderTitle'");
    target.titleContainer = (RelativeLayout) finder.findRequiredView(source, R.id.title_container, "field 'titleContainer'");
  }

  /**
   * After reset, the header must be injected again before its views are used.
   */
  public static void reset(ProductVerticalHeaderView target) {
    target.seeAllBtn = null;
    target.videoHeaderList = null;
    target.sliderTitle = null;
    target.titleContainer = null;
  }
}
