/*
 * Binds the five views of a RatingStatsOverviewView from an inflated source, casting each found
 * view to a TextView or RatingBar.
 */
package com.calberen.holder.product.review;

import android.view.View;

import butterknife.ButterKnife;

import com.calberen.R;

public class RatingStatsOverviewView$$ViewInjector {
  /**
   * The calls must run after the layout has been inflated into source. findRequiredView fails on
   * any id that is not present, so a layout change needs to keep all five ids.
   */
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.product.review.RatingStatsOverviewView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stats_overview_title, "field 'statsOverviewTitleTv'");
    target.statsOverviewTitleTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_overall_rating, "field 'overallRating'");
    target.overallRating = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.maximum_rating_tv, "field 'maximumRatingTv'");
    target.maximumRatingTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rb_review_overall, "field 'overallRatingBar'");
    target.overallRatingBar = (android.widget.RatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_overall_rating_based, "field 'overallRatingBasedText'");
    target.overallRatingBasedText = (android.widget.TextView) view;
  }

  /**
   * Clears every bound field so that the holder no longer references the views.
   */
  public static void reset(com.calberen.holder.product.review.RatingStatsOverviewView target) {
    target.statsOverviewTitleTv = null;
    target.overallRating = null;
    target.maximumRatingTv = null;
    target.overallRatingBar = null;
    target.overallRatingBasedText = null;
  }
}
