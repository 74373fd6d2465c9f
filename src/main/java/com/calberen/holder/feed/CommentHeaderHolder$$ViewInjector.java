/*
 * Looks up the three header views of a CommentHeaderHolder by resource id and assigns them to its
 * fields. findRequiredView fails if a view is absent from the layout. reset sets each field back
 * to null so the holder stops keeping those views.
 */
package com.calberen.holder.feed;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.calberen.R;

public class CommentHeaderHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, CommentHeaderHolder target, Object source) {
    
    target.totalCommentCount = (TextView) finder.findRequiredView(source, R.id.comment_count_tv, "field 'totalCommentCount'");
    target.soryByTv = (TextView) finder.findRequiredView(source, R.id.sortBy_tv, "field 'soryByTv'");
    target.tabLayout = (TabLayout) finder.findRequiredView(source, R.id.sliding_tabs, "field 'tabLayout'");
  }
  public static void reset(CommentHeaderHolder target){
    
    target.totalCommentCount = null;
    target.soryByTv = null;
    target.tabLayout = null;
  }
}
