/*
 * Finds the header title view by id and stores it as a TextView in
 * ProductQnaHeaderHolder.headerTitle. reset clears it again.
 */
package com.calberen.holder.qna;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class ProductQnaHeaderHolder$$ViewInjector {
  /**
   * Uses findRequiredView, so a layout without header_title fails here instead of leaving the
   * field null.
   */
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.qna.ProductQnaHeaderHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = (TextView) view;
  }

  public static void reset(com.calberen.holder.qna.ProductQnaHeaderHolder target) {
    target.headerTitle = null;
  }
}
