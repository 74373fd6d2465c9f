/*
 * Looks up each view the comment bar needs by resource id and assigns it to the matching
 * FeedCommentBarHolder field, and reset clears those fields again. Each lookup passes
 * findRequiredView a field description for its error message, so a layout missing any of these ids
 * fails inside inject rather than leaving a field null.
 */
package com.calberen.holder.feed.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class FeedCommentBarHolder$$ViewInjector {
  /**
   * Each found view is cast to the field's declared widget type, so the view at each id must be
   * that type or the cast throws ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final FeedCommentBarHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.like_container, "field 'likeBtn'");
    target.likeBtn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_feed_home_like, "field 'ivLike'");
    target.ivLike = (ImageView) view;
    view = finder.findRequiredView(source, R.id.comment_count_container, "field 'commentContainer'");
    target.commentContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.share_container, "field 'shareBtn'");
    target.shareBtn = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.tv_feed_home_share, "field 'tvShare'");
    target.tvShare = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_feed_home_like, "field 'tvLike'");
    target.tvLike = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_feed_home_comment, "field 'tvComment'");
    target.tvComment = (TextView) view;
  }

  /**
   * Nulls every field that inject set; bindFeed would then dereference null views, so inject must
   * run again before the holder is reused.
   */
  public static void reset(FeedCommentBarHolder target) {
    target.likeBtn = null;
    target.ivLike = null;
    target.commentContainer = null;
    target.shareBtn = null;
    target.tvShare = null;
    target.tvLike = null;
    target.tvComment = null;
  }
}
