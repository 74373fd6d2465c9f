/*
 * Connects the coupon box's seven views to a CouponCodeItemHolder: inject resolves each one by its
 * layout id through the finder, and reset nulls the same seven fields.
 */
package com.calberen.holder.product;

import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class CouponCodeItemHolder$$ViewInjector {
  /**
   * findRequiredView fails when an id is missing from source, so the layout passed in must contain
   * all seven views; the quoted field name goes into that failure's message.
   */
  public static void inject(ButterKnife.Finder finder, final CouponCodeItemHolder target, Object source) {
    target.tvCouponBoxHeading = (TextView) finder.findRequiredView(source, R.id.tvCouponBoxHeading, "field 'tvCouponBoxHeading'");
    target.tvCouponCodeStr = (TextView) finder.findRequiredView(source, R.id.tvCouponCodeStr, "field 'tvCouponCodeStr'");
    target.couponBoxCode = (TextView) finder.findRequiredView(source, R.id.couponBoxCode, "field 'couponBoxCode'");
    target.tvOriginalPrice = (TextView) finder.findRequiredView(source, R.id.tvOriginalPrice, "field 'tvOriginalPrice'");
    target.tvDiscountPrice = (TextView) finder.findRequiredView(source, R.id.tvDiscountPrice, "field 'tvDiscountPrice'");
    target.tvFinalPrice = (TextView) finder.findRequiredView(source, R.id.tvFinalPrice, "field 'tvFinalPrice'");
    target.goToStoreCouponButton = (Button) finder.findRequiredView(source, R.id.goToStoreCouponButton, "field 'goToStoreCouponButton'");
  }

  /**
   * Clears the references in the same order they were set, so the holder can outlive its views
   * without keeping them.
   */
  public static void reset(CouponCodeItemHolder target) {
    target.tvCouponBoxHeading = null;
    target.tvCouponCodeStr = null;
    target.couponBoxCode = null;
    target.tvOriginalPrice = null;
    target.tvDiscountPrice = null;
    target.tvFinalPrice = null;
    target.goToStoreCouponButton = null;
  }
}
