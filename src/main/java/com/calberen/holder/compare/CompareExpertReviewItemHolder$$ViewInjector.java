/*
 * Looks up the rating bar, summary text and read-more link of an expert review item by ID in the
 * given source and assigns them to a CompareExpertReviewItemHolder. Each lookup fails if its view
 * is absent, and reset sets the three fields back to null.
 */
package com.calberen.holder.compare;

import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class CompareExpertReviewItemHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CompareExpertReviewItemHolder target, Object source) {
    target.reviewRatingBar = (RatingBar) finder.findRequiredView(source, R.id.rb_review_item, "field 'reviewRatingBar'");
    target.tvReviewSummary = (TextView) finder.findRequiredView(source, R.id.tv_compare_review_summary, "field 'tvReviewSummary'");
    target.tvReadMore = (TextView) finder.findRequiredView(source, R.id.tv_compare_review_read_more, "field 'tvReadMore'");
  }

  public static void reset(CompareExpertReviewItemHolder target) {
    target.reviewRatingBar = null;
    target.tvReviewSummary = null;
    target.tvReadMore = null;
  }
}
