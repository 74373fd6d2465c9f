/*
 * Binds the comparison row's views from a layout root onto a RecentComparisonItemHolder and clears
 * them again; inject runs when the holder is built, and reset drops every view reference.
 */
package com.calberen.holder.compare;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class RecentComparisonItemHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, RecentComparisonItemHolder target, Object source) {
    // A required view fails with a message naming the field when the layout lacks its id.
    target.imgProduct1 = (ImageView) finder.findRequiredView(source, R.id.img_product1, "field 'imgProduct1'");
    target.imgProduct2 = (ImageView) finder.findRequiredView(source, R.id.img_product2, "field 'imgProduct2'");
    // The third and fourth slots are looked up optionally, so they stay null in layouts that have
    // only two product slots.
    target.imgProduct3 = (ImageView) finder.findOptionalView(source, R.id.img_product3);
    target.imgProduct4 = (ImageView) finder.findOptionalView(source, R.id.img_product4);
    target.tvProduct1 = (TextView) finder.findRequiredView(source, R.id.tv_product1, "field 'tvProduct1'");
    target.tvProduct2 = (TextView) finder.findRequiredView(source, R.id.tv_product2, "field 'tvProduct2'");
    target.tvProduct3 = (TextView) finder.findOptionalView(source, R.id.tv_product3);
    target.tvProduct4 = (TextView) finder.findOptionalView(source, R.id.tv_product4);
    target.compareBtn = (TextView) finder.findRequiredView(source, R.id.compare_btn, "field 'compareBtn'");
  }

  /**
   * Nulls all nine fields, including the optional ones.
   */
  public static void reset(RecentComparisonItemHolder target) {
    target.imgProduct1 = null;
    target.imgProduct2 = null;
    target.imgProduct3 = null;
    target.imgProduct4 = null;
    target.tvProduct1 = null;
    target.tvProduct2 = null;
    target.tvProduct3 = null;
    target.tvProduct4 = null;
    target.compareBtn = null;
  }
}
