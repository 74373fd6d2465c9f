/*
 * Looks up the views of a review-statistics layout by ID in the given source and assigns them to a
 * ReviewStatsHolder's fields, casting where the field type needs it. reset sets the same four
 * fields back to null so the holder no longer references the views.
 */
package com.calberen.holder;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class ReviewStatsHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final ReviewStatsHolder target, Object source) {
    // A required lookup fails with an error naming the field when the ID is absent from the
    // source.
    target.textViewOverallRating = (TextView) finder.findRequiredView(source, R.id.tv_overall_rating, "field 'textViewOverallRating'");
    target.tvOverallRatingBasedText = (TextView) finder.findRequiredView(source, R.id.tv_overall_rating_based, "field 'tvOverallRatingBasedText'");
    // The five star labels go into one list in fixed order, one star first and five stars last.
    // bindStats relies on this order when it reads the count for index plus one.
    target.reviewRatings = ButterKnife.Finder.listOf((TextView) finder.findRequiredView(source, R.id.tv_one_star, "reviewRatings"), (TextView) finder.findRequiredView(source, R.id.tv_two_star, "reviewRatings"), (TextView) finder.findRequiredView(source, R.id.tv_three_star, "reviewRatings"), (TextView) finder.findRequiredView(source, R.id.tv_four_star, "reviewRatings"), (TextView) finder.findRequiredView(source, R.id.tv_five_star, "reviewRatings"));
    target.reviewRatingsProgressBar = ButterKnife.Finder.listOf(finder.findRequiredView(source, R.id.rb_one_star, "reviewRatingsProgressBar"), finder.findRequiredView(source, R.id.rb_two_star, "reviewRatingsProgressBar"), finder.findRequiredView(source, R.id.rb_three_star, "reviewRatingsProgressBar"), finder.findRequiredView(source, R.id.rb_four_star, "reviewRatingsProgressBar"), finder.findRequiredView(source, R.id.rb_five_star, "reviewRatingsProgressBar"));
  }

  public static void reset(ReviewStatsHolder target) {
    target.textViewOverallRating = null;
    target.tvOverallRatingBasedText = null;
    target.reviewRatings = null;
    target.reviewRatingsProgressBar = null;
  }
}
