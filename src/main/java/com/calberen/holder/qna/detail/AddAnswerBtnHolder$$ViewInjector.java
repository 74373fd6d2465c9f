/*
 * Binds AddAnswerBtnHolder's add-answer button, cast here to a LinearLayout, and reset clears it.
 * A missing ID fails injection with the quoted field name.
 */
package com.calberen.holder.qna.detail;

import android.view.View;

import butterknife.ButterKnife;

public class AddAnswerBtnHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.qna.detail.AddAnswerBtnHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, com.calberen.R.id.add_answer_btn, "field 'addAnswerBtn'");
    target.addAnswerBtn = (android.widget.LinearLayout) view;
  }

  public static void reset(com.calberen.holder.qna.detail.AddAnswerBtnHolder target) {
    target.addAnswerBtn = null;
  }
}
