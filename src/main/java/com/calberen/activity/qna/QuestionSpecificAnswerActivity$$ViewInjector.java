/*
 * Binds the views of QuestionSpecificAnswerActivity after the base activity's bindings, and reset
 * clears them in the same order. findRequiredView fails when the id is missing, and uses the
 * description string in that error.
 */
package com.calberen.activity.qna;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;

public class QuestionSpecificAnswerActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.activity.qna.QuestionSpecificAnswerActivity target, Object source) {
    NMobFragmentActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.qna_specific_answer_rv, "field 'qnaSpecificAnswerRv'");
    target.qnaSpecificAnswerRv = (RecyclerView) view;
  }

  public static void reset(com.calberen.activity.qna.QuestionSpecificAnswerActivity target) {
    NMobFragmentActivity$$ViewInjector.reset(target);
    target.qnaSpecificAnswerRv = null;
  }
}
