/*
 * Binds NoAnswerHolder's add-answer button as a TextView, under the same add_answer_btn ID that
 * AddAnswerBtnHolder casts to a LinearLayout. reset clears it.
 */
package com.calberen.holder.qna.detail;

import android.view.View;

import butterknife.ButterKnife;

public class NoAnswerHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.qna.detail.NoAnswerHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.calberen.R.id.add_answer_btn, "field 'addAnswerBtn'");
    target.addAnswerBtn = (android.widget.TextView) view;
  }

  public static void reset(com.calberen.holder.qna.detail.NoAnswerHolder target) {
    target.addAnswerBtn = null;
  }
}
