/*
 * Wires each view field of a FeedSliderBaseHolder to its view in a layout, and clears those fields
 * again. inject looks up every view by its resource id inside source through the ButterKnife
 * finder and casts it to the field's type. reset sets the same fields back to null. The deal
 * holder's injector calls both methods before handling its own fields, so the fields set here are
 * shared by the slider holders.
 */
package com.calberen.holder.feed.slider;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.view.feeds.TouchLinearLayout;

public class FeedSliderBaseHolder$$ViewInjector {
  /**
   * Every lookup is required, so a layout lacking any of these ids fails here, naming the quoted
   * field, instead of leaving a null field for bind to hit later.
   */
  public static void inject(ButterKnife.Finder finder, FeedSliderBaseHolder target, Object source) {
    target.tvTitle = (TextView) finder.findRequiredView(source, R.id.tv_feed_home_title, "field 'tvTitle'");
    target.llTagContainer = (LinearLayout) finder.findRequiredView(source, R.id.ll_feed_tag_container, "field 'llTagContainer'");
    target.tvTag = (TextView) finder.findRequiredView(source, R.id.tv_feed_home_tag, "field 'tvTag'");
    target.tvAuthor = (TextView) finder.findRequiredView(source, R.id.tv_feed_home_author, "field 'tvAuthor'");
    target.tvTime = (TextView) finder.findRequiredView(source, R.id.tv_feed_home_time, "field 'tvTime'");
    target.tvText = (TextView) finder.findRequiredView(source, R.id.tv_feed_text, "field 'tvText'");
    target.ivLike = (ImageView) finder.findRequiredView(source, R.id.iv_feed_home_like, "field 'ivLike'");
    target.likeBtn = (LinearLayout) finder.findRequiredView(source, R.id.like_container, "field 'likeBtn'");
    target.tvLike = (TextView) finder.findRequiredView(source, R.id.tv_feed_home_like, "field 'tvLike'");
    target.tvComment = (TextView) finder.findRequiredView(source, R.id.tv_feed_home_comment, "field 'tvComment'");
    target.commentContainer = (LinearLayout) finder.findRequiredView(source, R.id.comment_count_container, "field 'commentContainer'");
    target.feedContainer = (TouchLinearLayout) finder.findRequiredView(source, R.id.ll_feed_container, "field 'feedContainer'");
    target.feedState = (TextView) finder.findRequiredView(source, R.id.tv_feed_state, "field 'feedState'");
    target.llCommentsBar = (LinearLayout) finder.findRequiredView(source, R.id.comments_bar, "field 'llCommentsBar'");
    target.tvAuthorHead = (TextView) finder.findRequiredView(source, R.id.tv_feed_home_author_head, "field 'tvAuthorHead'");
    target.feedCtaBtn = (LinearLayout) finder.findRequiredView(source, R.id.feed_cta_btn, "field 'feedCtaBtn'");
    target.tvFeedCtaBtn = (TextView) finder.findRequiredView(source, R.id.feed_cta_btn_tv, "field 'tvFeedCtaBtn'");
  }

  /**
   * Drops every reference set by inject, leaving the holder unusable for binding until inject runs
   * again.
   */
  public static void reset(FeedSliderBaseHolder target) {
    target.tvTitle = null;
    target.llTagContainer = null;
    target.tvTag = null;
    target.tvAuthor = null;
    target.tvTime = null;
    target.tvText = null;
    target.ivLike = null;
    target.likeBtn = null;
    target.tvLike = null;
    target.tvComment = null;
    target.commentContainer = null;
    target.feedContainer = null;
    target.feedState = null;
    target.llCommentsBar = null;
    target.tvAuthorHead = null;
    target.feedCtaBtn = null;
    target.tvFeedCtaBtn = null;
  }
}
