/*
 * Binds the fragment's topics list and swipe-refresh views by resource id. inject looks each one
 * up through the finder and casts it into its field, and reset sets both fields back to null so
 * the fragment drops them.
 */
package com.calberen.fragment.qna;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.calberen.R;

public class TopicsListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.qna.TopicsListFragment target, Object source) {
    target.topicsLv = (RecyclerView) finder.findRequiredView(source, R.id.topics_list, "field 'topicsLv'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.topics_swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  public static void reset(com.calberen.fragment.qna.TopicsListFragment target) {
    target.topicsLv = null;
    target.swipeRefreshLayout = null;
  }
}
