/*
 * Binds the store name, review count and logo views of a review store row to StoreHolder, failing
 * with the quoted field name when one is missing. reset clears all three fields.
 */
package com.calberen.adapter.product;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class ReviewStoreSpinnerAdapter$StoreHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ReviewStoreSpinnerAdapter.StoreHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_store_name, "field 'tvStoreName'");
    target.tvStoreName = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_reviews_count, "field 'tvReviewsCount'");
    target.tvReviewsCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.iv_store_logo, "field 'ivStoreLogo'");
    target.ivStoreLogo = (ImageView) view;
  }

  public static void reset(ReviewStoreSpinnerAdapter.StoreHolder target) {
    target.tvStoreName = null;
    target.tvReviewsCount = null;
    target.ivStoreLogo = null;
  }
}
