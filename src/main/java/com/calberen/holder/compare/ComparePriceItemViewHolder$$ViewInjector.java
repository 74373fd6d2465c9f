/*
 * Binds the three TextViews of a ComparePriceItemViewHolder to views found in a view tree, and
 * clears them again. inject looks up each id through the finder, which treats every view as
 * required. reset nulls the same three fields.
 */
package com.calberen.holder.compare;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class ComparePriceItemViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.compare.ComparePriceItemViewHolder target, Object source) {
    target.productPriceTv = (TextView) finder.findRequiredView(source, R.id.product_price_tv, "field 'productPriceTv'");
    target.productStoreTv = (TextView) finder.findRequiredView(source, R.id.product_store_tv, "field 'productStoreTv'");
    target.tvCouponCode = (TextView) finder.findRequiredView(source, R.id.tvCouponCode, "field 'tvCouponCode'");
  }

  /**
   * Drops the view references so the holder no longer keeps them.
   */
  public static void reset(com.calberen.holder.compare.ComparePriceItemViewHolder target) {
    target.productPriceTv = null;
    target.productStoreTv = null;
    target.tvCouponCode = null;
  }
}
