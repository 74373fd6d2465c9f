/*
 * Binds a CompareUserReviewItemHolder's rating bar and review summary TextView, both as required
 * lookups. reset nulls both fields so the holder drops the views.
 */
package com.calberen.holder.compare;

import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class CompareUserReviewItemHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.compare.CompareUserReviewItemHolder target, Object source) {
    target.reviewRatingBar = (RatingBar) finder.findRequiredView(source, R.id.rb_review_item, "field 'reviewRatingBar'");
    target.tvReviewSummary = (TextView) finder.findRequiredView(source, R.id.tv_compare_review_summary, "field 'tvReviewSummary'");
  }

  public static void reset(com.calberen.holder.compare.CompareUserReviewItemHolder target) {
    target.reviewRatingBar = null;
    target.tvReviewSummary = null;
  }
}
