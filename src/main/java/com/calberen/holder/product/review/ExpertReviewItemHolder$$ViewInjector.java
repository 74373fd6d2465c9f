/*
 * Binds the eighteen view fields of ExpertReviewItemHolder from its root view when the holder's
 * constructor calls ButterKnife.inject, and reset nulls the same fields. Sixteen lookups are
 * required and fail with the quoted field name if their id is absent. Each cast assumes the view
 * under that id has the declared widget type, so a layout that uses a different widget for an id
 * fails with ClassCastException.
 */
package com.calberen.holder.product.review;

import android.view.View;

import butterknife.ButterKnife;

import com.calberen.R;

public class ExpertReviewItemHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, com.calberen.holder.product.review.ExpertReviewItemHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.expertReviews, "field 'expertReviews'");
    target.expertReviews = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.expertReviewHeading, "field 'tv_expert_heading'");
    target.tv_expert_heading = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.expert_rating_tv, "field 'expertRatingTv'");
    target.expertRatingTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.maximum_rating_tv, "field 'maximumRatingTv'");
    target.maximumRatingTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rb_expert_review_item, "field 'rb_expert_review_item'");
    target.rb_expert_review_item = (android.widget.RatingBar) view;
    view = finder.findRequiredView(source, R.id.expert_author, "field 'tv_expert_author'");
    target.tv_expert_author = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.expert_name_date_divider, "field 'expertNameDateDivider'");
    target.expertNameDateDivider = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.expert_date, "field 'tv_expert_date'");
    target.tv_expert_date = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_expert_pros, "field 'll_expert_pros'");
    target.ll_expert_pros = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_pros_head, "field 'prosHeadTv'");
    target.prosHeadTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_cons_head, "field 'consHeadTv'");
    target.consHeadTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_expert_cons, "field 'll_expert_cons'");
    target.ll_expert_cons = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_verdict, "field 'tv_verdict'");
    // The verdict id must resolve to ExpandableTextViewWithViewMore rather than a plain TextView,
    // because the holder calls its read-more setters.
    target.tv_verdict = (com.calberen.view.ExpandableTextViewWithViewMore) view;
    // The button container and read-full-review link are optional: layouts without them leave both
    // fields null, the holder checks readFullReviewTv before use, and setReviewButton can supply
    // both later.
    view = finder.findOptionalView(source, R.id.more_expert_review_btn_container);
    target.expert_review_button = (android.widget.LinearLayout) view;
    view = finder.findOptionalView(source, R.id.read_full_review);
    target.readFullReviewTv = (android.widget.TextView) view;
    // ll_pros and ll_cons receive the bullet rows; they are separate from ll_expert_pros and
    // ll_expert_cons, which the holder hides when pros or cons are null.
    view = finder.findRequiredView(source, R.id.ll_pros, "field 'll_pros'");
    target.ll_pros = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_expert_summary, "field 'tvSummary'");
    target.tvSummary = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.ll_cons, "field 'll_cons'");
    target.ll_cons = (android.widget.LinearLayout) view;
  }

  /**
   * Nulls every bound reference so the holder no longer keeps its views.
   */
  public static void reset(com.calberen.holder.product.review.ExpertReviewItemHolder target) {
    target.expertReviews = null;
    target.tv_expert_heading = null;
    target.expertRatingTv = null;
    target.maximumRatingTv = null;
    target.rb_expert_review_item = null;
    target.tv_expert_author = null;
    target.expertNameDateDivider = null;
    target.tv_expert_date = null;
    target.ll_expert_pros = null;
    target.prosHeadTv = null;
    target.consHeadTv = null;
    target.ll_expert_cons = null;
    target.tv_verdict = null;
    target.expert_review_button = null;
    target.readFullReviewTv = null;
    target.ll_pros = null;
    target.tvSummary = null;
    target.ll_cons = null;
  }
}
