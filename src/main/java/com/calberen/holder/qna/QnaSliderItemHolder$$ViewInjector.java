/*
 * Binds the six views of a Q&A slider card to the holder's fields by resource id, and clears them
 * in reset. inject must precede any use of these fields.
 */
package com.calberen.holder.qna;

import butterknife.ButterKnife;

public class QnaSliderItemHolder$$ViewInjector {
  /**
   * timeDivider needs no cast because its field is a plain View. Every other lookup is cast to its
   * field's widget type.
   */
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.qna.QnaSliderItemHolder target, Object source) {
    target.questionTv = (android.widget.TextView) finder.findRequiredView(source, com.calberen.R.id.question_text, "field 'questionTv'");
    target.authorNameTv = (android.widget.TextView) finder.findRequiredView(source, com.calberen.R.id.answer_author_name, "field 'authorNameTv'");
    target.timeDivider = finder.findRequiredView(source, com.calberen.R.id.answer_author_time_divider, "field 'timeDivider'");
    target.answeredAtTv = (android.widget.TextView) finder.findRequiredView(source, com.calberen.R.id.answered_at_time, "field 'answeredAtTv'");
    target.contentTypeImg = (android.widget.ImageView) finder.findRequiredView(source, com.calberen.R.id.content_type_img, "field 'contentTypeImg'");
    target.answerTv = (android.widget.TextView) finder.findRequiredView(source, com.calberen.R.id.answer_text, "field 'answerTv'");
  }

  /**
   * After this, the holder's bindItem would dereference null views.
   */
  public static void reset(com.calberen.holder.qna.QnaSliderItemHolder target) {
    target.questionTv = null;
    target.authorNameTv = null;
    target.timeDivider = null;
    target.answeredAtTv = null;
    target.contentTypeImg = null;
    target.answerTv = null;
  }
}
