/*
 * Binds the review fragment's layout views into its package-visible fields and clears them again.
 * inject looks up seven views by resource id through the finder and casts each to its field's
 * type. reset nulls the same seven fields, so both methods must list the same fields to stay in
 * step.
 */
package com.calberen.fragment.product.review;

import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.ui.ObservableScrollView;

public class ReviewFragment$$ViewInjector {
  /**
   * Each lookup passes a text naming the field, which the finder can use in its error when a
   * required view is missing from the source.
   */
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.product.review.ReviewFragment target, Object source) {
    target.scrollViewReviews = (ObservableScrollView) finder.findRequiredView(source, R.id.sv_review_fragment, "field 'scrollViewReviews'");
    target.linearLayoutReviewList = (LinearLayout) finder.findRequiredView(source, R.id.ll_review_list, "field 'linearLayoutReviewList'");
    target.tvOverall = (TextView) finder.findRequiredView(source, R.id.review_fragment_overall, "field 'tvOverall'");
    target.tvReviewTitle = (TextView) finder.findRequiredView(source, R.id.tv_reviews_title, "field 'tvReviewTitle'");
    target.loadingMoreLayout = (LinearLayout) finder.findRequiredView(source, R.id.loader, "field 'loadingMoreLayout'");
    target.linearLayoutReviewStats = (LinearLayout) finder.findRequiredView(source, R.id.ll_review_stats, "field 'linearLayoutReviewStats'");
    target.storeSpinner = (Spinner) finder.findRequiredView(source, R.id.store_spinner, "field 'storeSpinner'");
  }

  /**
   * Drops every view reference set by inject, so the fragment holds no views from a discarded
   * layout.
   */
  public static void reset(com.calberen.fragment.product.review.ReviewFragment target) {
    target.scrollViewReviews = null;
    target.linearLayoutReviewList = null;
    target.tvOverall = null;
    target.tvReviewTitle = null;
    target.loadingMoreLayout = null;
    target.linearLayoutReviewStats = null;
    target.storeSpinner = null;
  }
}
