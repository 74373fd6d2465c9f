/*
 * Looks up ShortAnswerHolder's title and summary views by ID and casts each to TextView. reset
 * nulls both fields.
 */
package com.calberen.holder.qna.comments;

import android.view.View;

import butterknife.ButterKnife;

public class ShortAnswerHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.qna.comments.ShortAnswerHolder target, Object source) {
    View view;
    // Both lookups are required, so the layout must hold both IDs, or injection fails with the
    // quoted field name.
    view = finder.findRequiredView(source, com.calberen.R.id.answer_short_summary_title, "field 'answerTitleTv'");
    target.answerTitleTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, com.calberen.R.id.answer_short_summary_text, "field 'answerSummaryTv'");
    target.answerSummaryTv = (android.widget.TextView) view;
  }

  public static void reset(com.calberen.holder.qna.comments.ShortAnswerHolder target) {
    target.answerTitleTv = null;
    target.answerSummaryTv = null;
  }
}
