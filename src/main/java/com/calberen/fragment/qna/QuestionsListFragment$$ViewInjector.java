/*
 * Binds the fragment's list and swipe-refresh views by resource id: inject looks each one up in
 * source through the finder and casts it into the matching field, and reset sets both fields back
 * to null so the fragment no longer holds them.
 */
package com.calberen.fragment.qna;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.calberen.R;

public class QuestionsListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.qna.QuestionsListFragment target, Object source) {
    target.questionsLv = (RecyclerView) finder.findRequiredView(source, R.id.questions_list, "field 'questionsLv'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.questions_swipe_refresh_layout, "field 'swipeRefreshLayout'");
  }

  public static void reset(com.calberen.fragment.qna.QuestionsListFragment target) {
    target.questionsLv = null;
    target.swipeRefreshLayout = null;
  }
}
