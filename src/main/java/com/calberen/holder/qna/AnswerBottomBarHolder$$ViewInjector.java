/*
 * Looks up each view of an answer's bottom bar by resource id, casts it to its widget type and
 * stores it in the matching package-visible field of an AnswerBottomBarHolder. reset clears the
 * same fields back to null. inject has to run before the holder reads any of these fields.
 */
package com.calberen.holder.qna;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class AnswerBottomBarHolder$$ViewInjector {
  /**
   * Each lookup goes through findRequiredView, so a layout without one of these ids fails here
   * rather than leaving a null field. The quoted field name is only the text used to describe that
   * failure. A wrong widget type fails at the cast on the next line.
   */
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.qna.AnswerBottomBarHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.like_btn, "field 'likeBtn'");
    target.likeBtn = (ImageView) view;
    view = finder.findRequiredView(source, R.id.like_count_text, "field 'likeCountTv'");
    target.likeCountTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.like_container, "field 'likeContainer'");
    target.likeContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.comment_btn, "field 'commentBtn'");
    target.commentBtn = (ImageView) view;
    view = finder.findRequiredView(source, R.id.comment_count_text, "field 'commentCountTv'");
    target.commentCountTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.answer_count_text, "field 'answerCountTv'");
    target.answerCountTv = (TextView) view;
    view = finder.findRequiredView(source, R.id.spam_btn, "field 'spamBtn'");
    target.spamBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.menu_overflow, "field 'overflowMenu'");
    target.overflowMenu = (ImageView) view;
    view = finder.findRequiredView(source, R.id.comment_count_container, "field 'commentCountContainer'");
    target.commentCountContainer = (LinearLayout) view;
  }

  /**
   * Nulls every field set by inject, so the holder stops holding references to views of a layout
   * it no longer shows.
   */
  public static void reset(com.calberen.holder.qna.AnswerBottomBarHolder target) {
    target.likeBtn = null;
    target.likeCountTv = null;
    target.likeContainer = null;
    target.commentBtn = null;
    target.commentCountTv = null;
    target.answerCountTv = null;
    target.spamBtn = null;
    target.overflowMenu = null;
    target.commentCountContainer = null;
  }
}
