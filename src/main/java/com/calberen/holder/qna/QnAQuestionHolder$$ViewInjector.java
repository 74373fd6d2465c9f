/*
 * Looks up the answer content container and its ExpandableWebview by id and stores them in
 * QnAQuestionHolder. reset clears both.
 */
package com.calberen.holder.qna;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.view.ExpandableWebview;

public class QnAQuestionHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.qna.QnAQuestionHolder target, Object source) {
    View view;
    // These are optional lookups, so either field is null when the inflated layout lacks that id.
    // QnAQuestionHolder checks for this before use.
    view = finder.findOptionalView(source, R.id.answer_content_container);
    target.answerContentViewContainer = (LinearLayout) view;
    view = finder.findOptionalView(source, R.id.answer_content);
    target.answerContentView = (ExpandableWebview) view;
  }

  public static void reset(com.calberen.holder.qna.QnAQuestionHolder target) {
    target.answerContentViewContainer = null;
    target.answerContentView = null;
  }
}
