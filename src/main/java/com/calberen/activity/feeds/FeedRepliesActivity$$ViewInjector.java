/*
 * Binds the replies screen's views onto a FeedRepliesActivity after the base activity's bindings:
 * the replies RecyclerView, the add-comment LinearLayout and its TextView. Clicks on the
 * add-comment layout go to addComment through a DebouncingOnClickListener, which drops rapid
 * repeat taps. reset clears the same three fields after the base reset.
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

public class FeedRepliesActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeedRepliesActivity target, Object source) {
    NMobFragmentActivity$$ViewInjector.inject(finder, target, source);

    target.feedRepliesListview = (RecyclerView) finder.findRequiredView(source, R.id.feed_replies_listview, "field 'feedRepliesListview'");
    // findRequiredView throws when the id is absent from the inflated layout, so each of these ids
    // must exist in the activity's layout.
    View view = finder.findRequiredView(source, R.id.add_comment_btn, "field 'addCommentsBtn' and method 'addComment'");
    target.addCommentsBtn = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.addComment();
        }
      });
    target.addCommentsBtnTv = (TextView) finder.findRequiredView(source, R.id.add_comment_btn_tv, "field 'addCommentsBtnTv'");
  }

  public static void reset(FeedRepliesActivity target) {
    NMobFragmentActivity$$ViewInjector.reset(target);
    target.feedRepliesListview = null;
    target.addCommentsBtn = null;
    target.addCommentsBtnTv = null;
  }
}
