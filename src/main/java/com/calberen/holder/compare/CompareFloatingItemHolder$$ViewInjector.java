/*
 * Binds the views of a compact compare row to the fields of CompareFloatingItemHolder by id, and
 * later clears those fields. inject must run on an inflated row before the holder reads any field;
 * reset sets every field back to null.
 */
package com.calberen.holder.compare;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class CompareFloatingItemHolder$$ViewInjector {
  /**
   * Each lookup is required: a missing id stops injection with an error that names the field. A
   * view of another type fails at the cast.
   */
  public static void inject(ButterKnife.Finder finder, final CompareFloatingItemHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.compare_product_delete, "field 'ivCompareProductDelBtn'");
    target.ivCompareProductDelBtn = (ImageView) view;
    view = finder.findRequiredView(source, R.id.iv_compare_product, "field 'ivCompareProduct'");
    target.ivCompareProduct = (ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_compare_product_name, "field 'tvCompareProductName'");
    target.tvCompareProductName = (TextView) view;
    view = finder.findRequiredView(source, R.id.detail_container, "field 'detailContainer'");
    target.detailContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.product_price_tv, "field 'tvProductPrice'");
    target.tvProductPrice = (TextView) view;
  }

  /**
   * After reset, the holder's fields are null, so the holder needs a new inject before it is bound
   * again.
   */
  public static void reset(CompareFloatingItemHolder target) {
    target.ivCompareProductDelBtn = null;
    target.ivCompareProduct = null;
    target.tvCompareProductName = null;
    target.detailContainer = null;
    target.tvProductPrice = null;
  }
}
