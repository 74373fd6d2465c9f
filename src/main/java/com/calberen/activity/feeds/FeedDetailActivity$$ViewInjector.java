/*
 * Binds the feed detail screen's list, add-comment button and its label onto the target activity,
 * and clears those fields again on reset. inject first runs the parent activity's binding, then
 * looks up each view by id as required, casts it into its field and wires the button to
 * target.addComment() through a debouncing click listener. reset clears the parent's fields first,
 * then nulls the same three fields.
 */
package com.calberen.activity.feeds;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;

public class FeedDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.activity.feeds.FeedDetailActivity target, Object source) {
    NMobFragmentActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.feed_detail_list, "field 'feedDetailList'");
    target.feedDetailList = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.add_comment_btn, "field 'addCommentsBtn' and method 'addComment'");
    target.addCommentsBtn = (LinearLayout) view;
    // The debouncing listener passes a click on to addComment only when it is not part of a burst
    // of rapid repeat clicks.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View clickedView
        ) {
          target.addComment();
        }
      });
    view = finder.findRequiredView(source, R.id.add_comment_btn_tv, "field 'addCommentsBtnTv'");
    target.addCommentsBtnTv = (TextView) view;
  }

  public static void reset(com.calberen.activity.feeds.FeedDetailActivity target) {
    NMobFragmentActivity$$ViewInjector.reset(target);
    // These three fields are nulled after the parent's reset, mirroring the order used in inject.
    target.feedDetailList = null;
    target.addCommentsBtn = null;
    target.addCommentsBtnTv = null;
  }
}
