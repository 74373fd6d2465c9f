/*
 * Binds the ten view fields of the question details holder, from the author avatar and byline to
 * the bottom-bar buttons, by resource id, and clears them in reset. inject must run before the
 * holder touches these fields.
 */
package com.calberen.holder.qna;

import butterknife.ButterKnife;

public class QuestionDetailsHolder$$ViewInjector {
  /**
   * Each lookup is cast to its field's type, except authorTimeDivider, which is a plain View. The
   * quoted field name labels the error ButterKnife raises when the id is missing from source.
   */
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.qna.QuestionDetailsHolder target, Object source) {
    target.authorLetterTv = (android.widget.TextView) finder.findRequiredView(source, com.calberen.R.id.question_author_letter_text, "field 'authorLetterTv'");
    target.authorImg = (android.widget.ImageView) finder.findRequiredView(source, com.calberen.R.id.question_author_img, "field 'authorImg'");
    target.questionByTv = (android.widget.TextView) finder.findRequiredView(source, com.calberen.R.id.questioned_by_text, "field 'questionByTv'");
    target.authorTimeDivider = finder.findRequiredView(source, com.calberen.R.id.question_author_time_divider, "field 'authorTimeDivider'");
    target.questionedAtTv = (android.widget.TextView) finder.findRequiredView(source, com.calberen.R.id.questioned_at_time, "field 'questionedAtTv'");
    target.questionBottomBar = (android.widget.LinearLayout) finder.findRequiredView(source, com.calberen.R.id.question_bottom_bar, "field 'questionBottomBar'");
    target.noAnswerTv = (android.widget.TextView) finder.findRequiredView(source, com.calberen.R.id.no_answer_text, "field 'noAnswerTv'");
    target.addAnswerTv = (android.widget.TextView) finder.findRequiredView(source, com.calberen.R.id.add_answer_btn, "field 'addAnswerTv'");
    target.shareBtn = (android.widget.TextView) finder.findRequiredView(source, com.calberen.R.id.share_btn, "field 'shareBtn'");
    target.followBtn = (android.widget.TextView) finder.findRequiredView(source, com.calberen.R.id.follow_btn, "field 'followBtn'");
  }

  /**
   * Clears every reference set by inject, leaving the holder unable to bind until inject runs
   * again.
   */
  public static void reset(com.calberen.holder.qna.QuestionDetailsHolder target) {
    target.authorLetterTv = null;
    target.authorImg = null;
    target.questionByTv = null;
    target.authorTimeDivider = null;
    target.questionedAtTv = null;
    target.questionBottomBar = null;
    target.noAnswerTv = null;
    target.addAnswerTv = null;
    target.shareBtn = null;
    target.followBtn = null;
  }
}
