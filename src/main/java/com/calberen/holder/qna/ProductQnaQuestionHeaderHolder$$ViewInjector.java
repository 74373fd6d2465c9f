/*
 * Binds a product question header by first filling every field the parent QnAQuestionHolder
 * expects, then the ask/search bar. reset clears them in the same order.
 */
package com.calberen.holder.qna;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calberen.R;

public class ProductQnaQuestionHeaderHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.qna.ProductQnaQuestionHeaderHolder target, Object source) {
    // Runs the parent lookups first, so the optional answer views are present or null before the
    // required search bar is looked up.
    com.calberen.holder.qna.QnAQuestionHolder$$ViewInjector.inject(finder, target, source);

    View view;
    // The search bar is required, unlike the parent's optional views, so a layout without it fails
    // here.
    view = finder.findRequiredView(source, R.id.ask_search_question_bar, "field 'askQuestionSearchBar'");
    target.askQuestionSearchBar = (LinearLayout) view;
  }

  public static void reset(com.calberen.holder.qna.ProductQnaQuestionHeaderHolder target) {
    // Clears the parent's fields before this class's own field.
    com.calberen.holder.qna.QnAQuestionHolder$$ViewInjector.reset(target);

    target.askQuestionSearchBar = null;
  }
}
