/*
 * Binds the TrendingListFragment's list and swipe-refresh views. It looks each view up by id
 * through the finder, casts it and stores it in the fragment's field. reset clears both fields, so
 * they must be injected again before use.
 */
package com.calberen.fragment.qna;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.calberen.R;

public class TrendingListFragment$$ViewInjector {
  /**
   * Each lookup is a required view, so the description string names the field in the error when
   * the id is absent from source.
   */
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.qna.TrendingListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.questions_list, "field 'questionsLv'");
    target.questionsLv = (RecyclerView) view;
    view = finder.findRequiredView(source, R.id.questions_swipe_refresh_layout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) view;
  }

  public static void reset(com.calberen.fragment.qna.TrendingListFragment target) {
    target.questionsLv = null;
    target.swipeRefreshLayout = null;
  }
}
