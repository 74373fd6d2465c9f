/*
 * Looks up AnswersCountHeaderHolder's answer-count text, sort-by text and sliding tab strip,
 * casting the strip to the Material TabLayout. All three lookups are required, so a layout missing
 * any ID fails injection with that field's quoted name, and reset nulls all three.
 */
package com.calberen.holder.qna.detail;

import android.view.View;

import butterknife.ButterKnife;

public class AnswersCountHeaderHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.qna.detail.AnswersCountHeaderHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.calberen.R.id.answers_count_tv, "field 'answersCountTv'");
    target.answersCountTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, com.calberen.R.id.sortBy_tv, "field 'soryByTv'");
    target.soryByTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, com.calberen.R.id.sliding_tabs, "field 'tabLayout'");
    target.tabLayout = (com.google.android.material.tabs.TabLayout) view;
  }

  public static void reset(com.calberen.holder.qna.detail.AnswersCountHeaderHolder target) {
    target.answersCountTv = null;
    target.soryByTv = null;
    target.tabLayout = null;
  }
}
