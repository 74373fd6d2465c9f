/*
 * Assigns each annotated view field of ReviewItemViewHolder from the view with the matching id
 * under a source, and clears those fields again. The ReviewItemViewHolder constructor triggers
 * inject through ButterKnife.inject, so the fields are set before initTypefaces and bindReview
 * read them. reset nulls the same fields afterwards.
 */
package com.calberen.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.calberen.R;

// Generated code from Butter Knife. Do not modify!
public class ReviewItemViewHolder$$ViewInjector {
  /**
   * Every lookup is required. The quoted field name labels the error when an id is absent under
   * source, and each cast fails if the layout uses another widget type, for example a plain
   * TextView where ExpandableTextViewWithViewMore is expected.
   */
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.ReviewItemViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.review_author_letter_text, "field 'authorLetterTv'");
    target.authorLetterTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.review_author_img, "field 'authorImg'");
    target.authorImg = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_review_item_title, "field 'title'");
    target.title = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.rb_review_item, "field 'ratingBar'");
    target.ratingBar = (android.widget.RatingBar) view;
    view = finder.findRequiredView(source, R.id.tv_review_item_author_info, "field 'authorInfo'");
    target.authorInfo = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.expandable_text, "field 'tvText'");
    target.tvText = (com.calberen.view.ExpandableTextViewWithViewMore) view;
    view = finder.findRequiredView(source, R.id.tv_review_item_helpful_text, "field 'tvReviewHelpfulText'");
    target.tvReviewHelpfulText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_review_item_reviewed, "field 'tvReviewdBy'");
    target.tvReviewdBy = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_review_like, "field 'tvReviewLike'");
    target.tvReviewLike = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_review_like, "field 'ivLike'");
    target.ivLike = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_review_dislike, "field 'tvReviewDislike'");
    target.tvReviewDislike = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_review_dislike, "field 'ivDislike'");
    target.ivDislike = (android.widget.ImageView) view;
    // likeBtn and dislikeBtn are bound as LinearLayout containers; the holder sets click
    // listeners, enabled state and alpha on them rather than on the icons.
    view = finder.findRequiredView(source, R.id.like_btn, "field 'likeBtn'");
    target.likeBtn = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.dislike_btn, "field 'dislikeBtn'");
    target.dislikeBtn = (android.widget.LinearLayout) view;
  }

  /**
   * Nulls all fourteen fields that inject assigns, releasing the holder's references to the row's
   * views.
   */
  public static void reset(com.calberen.holder.ReviewItemViewHolder target) {
    target.authorLetterTv = null;
    target.authorImg = null;
    target.title = null;
    target.ratingBar = null;
    target.authorInfo = null;
    target.tvText = null;
    target.tvReviewHelpfulText = null;
    target.tvReviewdBy = null;
    target.tvReviewLike = null;
    target.ivLike = null;
    target.tvReviewDislike = null;
    target.ivDislike = null;
    target.likeBtn = null;
    target.dislikeBtn = null;
  }
}
