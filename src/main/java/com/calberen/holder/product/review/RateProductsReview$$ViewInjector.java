/*
 * Binds the two rating-prompt views of a RateProductsReview from an inflated source. inject looks
 * up each id, casts it and stores it in the matching field, and reset clears both fields.
 */
package com.calberen.holder.product.review;

import android.view.View;

import butterknife.ButterKnife;

import com.calberen.R;

public class RateProductsReview$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.product.review.RateProductsReview target, Object source) {
    View view;
    // The quoted description names the target field, so a failed lookup reports which field could
    // not be bound.
    view = finder.findRequiredView(source, R.id.tv_rate_product, "field 'tv_rate_product'");
    target.tv_rate_product = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rb_rate_overview_product, "field 'rb_rate_product'");
    target.rb_rate_product = (android.widget.RatingBar) view;
  }

  public static void reset(com.calberen.holder.product.review.RateProductsReview target) {
    target.tv_rate_product = null;
    target.rb_rate_product = null;
  }
}
