/*
 * Binds the eleven views of an AnswerAuthorHeader from an inflated source. They cover three
 * alternative containers (compact answer details, full author details and owner details) plus the
 * shared avatar image and letter views. reset sets every field back to null.
 */
package com.calberen.holder.qna;

import android.view.View;

import butterknife.ButterKnife;

import com.calberen.R;

public class AnswerAuthorHeader$$ViewInjector {
  /**
   * Each findRequiredView call fails if its id is missing, so the layout must contain every id
   * listed here, even those inside containers that are hidden at bind time.
   */
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.qna.AnswerAuthorHeader target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.answer_author_letter_text, "field 'authorLetterTv'");
    target.authorLetterTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.answer_author_img, "field 'authorImg'");
    target.authorImg = (android.widget.ImageView) view;
    // answer_details, answer_author_details and answer_owner_details are the three containers that
    // bindAnswer switches between by visibility.
    view = finder.findRequiredView(source, R.id.answer_details, "field 'answerDetailsLl'");
    target.answerDetailsLl = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.answered_by_text, "field 'answeredByTv'");
    target.answeredByTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.answered_at_time, "field 'answeredAtTv'");
    target.answeredAtTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.answer_author_details, "field 'answerAuthorDetailsLl'");
    target.answerAuthorDetailsLl = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.answer_author_name, "field 'authorNameTv'");
    target.authorNameTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.answer_author_designation, "field 'authorDesignation'");
    target.authorDesignation = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.answer_owner_details, "field 'answerOwnerDetailsLl'");
    target.answerOwnerDetailsLl = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.owner_name, "field 'ownerNameTv'");
    target.ownerNameTv = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.owner_phone_tv, "field 'ownerPhoneInfoTv'");
    target.ownerPhoneInfoTv = (android.widget.TextView) view;
  }

  /**
   * Nulling the fields drops the holder's references to views that may belong to a recycled or
   * destroyed layout.
   */
  public static void reset(com.calberen.holder.qna.AnswerAuthorHeader target) {
    target.authorLetterTv = null;
    target.authorImg = null;
    target.answerDetailsLl = null;
    target.answeredByTv = null;
    target.answeredAtTv = null;
    target.answerAuthorDetailsLl = null;
    target.authorNameTv = null;
    target.authorDesignation = null;
    target.answerOwnerDetailsLl = null;
    target.ownerNameTv = null;
    target.ownerPhoneInfoTv = null;
  }
}
