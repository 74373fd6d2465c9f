/*
 * Binds the Q&A section holder's seven view fields to views found by resource id, and clears them
 * again in reset. inject must run before the holder reads any of these fields.
 */
package com.calberen.holder.qna;

import butterknife.ButterKnife;

public class QnaSectionHolder$$ViewInjector {
  /**
   * Each lookup goes through the finder against source and is cast to the field's declared type.
   * The quoted text names the field in the error ButterKnife raises when the id is absent from the
   * layout.
   */
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.qna.QnaSectionHolder target, Object source) {
    target.productQnaTitleTv = (android.widget.TextView) finder.findRequiredView(source, com.calberen.R.id.product_qna_title, "field 'productQnaTitleTv'");
    target.askSearchBar = (android.widget.LinearLayout) finder.findRequiredView(source, com.calberen.R.id.ask_search_question_bar, "field 'askSearchBar'");
    target.askSearchTv = (android.widget.TextView) finder.findRequiredView(source, com.calberen.R.id.ask_search_question_tv, "field 'askSearchTv'");
    target.productQnaLv = (com.calberen.view.CustomExpandableGridList) finder.findRequiredView(source, com.calberen.R.id.product_qna_list, "field 'productQnaLv'");
    target.readAllQuestionsBtn = (android.widget.LinearLayout) finder.findRequiredView(source, com.calberen.R.id.more_questions_btn_container, "field 'readAllQuestionsBtn'");
    target.readAllQuestionsTv = (android.widget.TextView) finder.findRequiredView(source, com.calberen.R.id.read_all_questions, "field 'readAllQuestionsTv'");
    target.topLevelParent = (android.widget.LinearLayout) finder.findRequiredView(source, com.calberen.R.id.top_level_parent, "field 'topLevelParent'");
  }

  /**
   * After this the holder has no views, so its bind methods would dereference null fields until
   * inject runs again.
   */
  public static void reset(com.calberen.holder.qna.QnaSectionHolder target) {
    target.productQnaTitleTv = null;
    target.askSearchBar = null;
    target.askSearchTv = null;
    target.productQnaLv = null;
    target.readAllQuestionsBtn = null;
    target.readAllQuestionsTv = null;
    target.topLevelParent = null;
  }
}
