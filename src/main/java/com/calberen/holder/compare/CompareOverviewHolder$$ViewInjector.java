/*
 * Binds the ten views of a compare overview card to the fields of CompareOverviewHolder by id, and
 * later clears them. inject must run on the inflated card before the holder touches any field.
 * reset drops every view reference by setting the fields to null.
 */
package com.calberen.holder.compare;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class CompareOverviewHolder$$ViewInjector {
  /**
   * Each id is required: a missing view stops injection with an error naming the field. The card
   * container is cast to RelativeLayout and the score block to LinearLayout, so the layout must
   * use those view types.
   */
  public static void inject(ButterKnife.Finder finder, final CompareOverviewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_compare_product_delete, "field 'compareProductDelete'");
    target.compareProductDelete = (ImageView) view;
    view = finder.findRequiredView(source, R.id.ll_compare_product, "field 'llCompareProduct'");
    target.llCompareProduct = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.ll_compare_product_spec_score, "field 'llCompareProductSpecScore'");
    target.llCompareProductSpecScore = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_compare_product_score, "field 'tvProductSpecScore'");
    target.tvProductSpecScore = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_compare_product_spec_hundred_text, "field 'tvProductSpecScoreHundred'");
    target.tvProductSpecScoreHundred = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_compare_page_product, "field 'ivProductImg'");
    target.ivProductImg = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_compare_product_name, "field 'tvProductName'");
    target.tvProductName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_compare_page_price_product, "field 'tvProductPrice'");
    target.tvProductPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.change_product_btn, "field 'tvChangeProductBtn'");
    target.tvChangeProductBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_compare_page_price_tag, "field 'tvComparePriceTag'");
    target.tvComparePriceTag = (TextView) view;
  }

  /**
   * After reset, the holder's fields are null, so neither bind nor bindMinimal may run again until
   * inject has.
   */
  public static void reset(CompareOverviewHolder target) {
    target.compareProductDelete = null;
    target.llCompareProduct = null;
    target.llCompareProductSpecScore = null;
    target.tvProductSpecScore = null;
    target.tvProductSpecScoreHundred = null;
    target.ivProductImg = null;
    target.tvProductName = null;
    target.tvProductPrice = null;
    target.tvChangeProductBtn = null;
    target.tvComparePriceTag = null;
  }
}
