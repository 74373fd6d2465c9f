/*
 * Binds the four text views of the answer menu dialog from a layout source into the fragment's
 * fields by id. No listeners are set here; the fragment attaches them itself in setupViews. reset
 * nulls the same four fields, and findRequiredView fails if any id is missing from the layout.
 */
package com.calberen.fragment.qna;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class AnswerMenuDialogFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.qna.AnswerMenuDialogFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.answer_question_btn, "field 'answerQuestionBtn'");
    target.answerQuestionBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.spam_text, "field 'spamBtn'");
    target.spamBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.undo_spam, "field 'undoSpamBtn'");
    target.undoSpamBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.cancel_btn, "field 'cancelBtn'");
    target.cancelBtn = (TextView) view;
  }

  public static void reset(com.calberen.fragment.qna.AnswerMenuDialogFragment target) {
    target.answerQuestionBtn = null;
    target.spamBtn = null;
    target.undoSpamBtn = null;
    target.cancelBtn = null;
  }
}
