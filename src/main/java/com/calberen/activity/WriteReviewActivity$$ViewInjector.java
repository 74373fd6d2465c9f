/*
 * Wires WriteReviewActivity's annotated fields to its views and its submit tap to onSubmit; reset
 * drops those references again.
 */
package com.calberen.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;

/**
 * Binds the review form of WriteReviewActivity and its submit click, after the base class
 * bindings.
 */
public class WriteReviewActivity$$ViewInjector {
  /**
   * The base screen's views are bound first. Each required lookup throws if the layout lacks the
   * id, naming the field in the message, so every id here must exist in the review layout.
   */
  public static void inject(ButterKnife.Finder finder, final WriteReviewActivity target, Object source) {
    NMobFragmentActivity$$ViewInjector.inject(finder, target, source);

    target.productNameTv = (TextView) finder.findRequiredView(source, R.id.write_review_product_name, "field 'productNameTv'");
    target.ratingBar = (RatingBar) finder.findRequiredView(source, R.id.write_review_rating, "field 'ratingBar'");
    target.titleEt = (EditText) finder.findRequiredView(source, R.id.write_review_title, "field 'titleEt'");
    target.detailsEt = (EditText) finder.findRequiredView(source, R.id.write_review_details, "field 'detailsEt'");
    target.issuesEt = (EditText) finder.findRequiredView(source, R.id.write_review_issues, "field 'issuesEt'");
    target.otherIssuesEt = (EditText) finder.findRequiredView(source, R.id.write_review_other_issues, "field 'otherIssuesEt'");
    target.userNameEt = (EditText) finder.findRequiredView(source, R.id.write_review_user_name, "field 'userNameEt'");
    // One lookup serves both the field and the click handler.
    View view = finder.findRequiredView(source, R.id.write_review_submit, "field 'submitBtn' and method 'onSubmit'");
    target.submitBtn = (Button) view;
    // The debouncing listener ignores repeat taps that arrive before the first one has been
    // handled, so a quick double tap calls onSubmit once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onSubmit();
        }
      });
  }

  /**
   * Clears the base screen's fields, then this screen's, so no view is still referenced once the
   * views are gone.
   */
  public static void reset(WriteReviewActivity target) {
    NMobFragmentActivity$$ViewInjector.reset(target);
    target.productNameTv = null;
    target.ratingBar = null;
    target.titleEt = null;
    target.detailsEt = null;
    target.issuesEt = null;
    target.otherIssuesEt = null;
    target.userNameEt = null;
    target.submitBtn = null;
  }
}
