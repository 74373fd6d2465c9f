/*
 * Fills AnswerHolder's content container and expandable web view when the layout has them, and
 * reset clears both. Both lookups are optional, so a missing ID leaves its field null instead of
 * failing.
 */
package com.calberen.holder.qna.detail;

import android.view.View;

import butterknife.ButterKnife;

public class AnswerHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.qna.detail.AnswerHolder target, Object source) {
    View view;
    view = finder.findOptionalView(source, com.calberen.R.id.answer_content_container);
    target.answerContentViewContainer = (android.widget.LinearLayout) view;
    view = finder.findOptionalView(source, com.calberen.R.id.answer_content);
    target.answerContentView = (com.calberen.view.ExpandableWebview) view;
  }

  public static void reset(com.calberen.holder.qna.detail.AnswerHolder target) {
    target.answerContentViewContainer = null;
    target.answerContentView = null;
  }
}
