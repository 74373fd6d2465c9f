/*
 * Binds the footer's single view_all_questions_btn text view to the holder field, and reset clears
 * it to null.
 */
package com.calberen.holder.qna.product;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class ProductQnaFooterHolder$$ViewInjector {
    /**
     * The lookup fails if the layout has no view_all_questions_btn.
     */
    public static void inject(ButterKnife.Finder finder, final ProductQnaFooterHolder target, Object source) {
        TextView view = (TextView) finder.findRequiredView(source, R.id.view_all_questions_btn, "field 'viewAllQuestionsBtn'");
        target.viewAllQuestionsBtn = view;
    }

    /**
     * After this, viewAllQuestionsBtn stays null until another inject runs.
     */
    public static void reset(ProductQnaFooterHolder target) {
        target.viewAllQuestionsBtn = null;
    }
}
