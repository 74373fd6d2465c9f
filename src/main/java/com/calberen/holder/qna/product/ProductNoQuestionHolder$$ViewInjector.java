/*
 * Copies the three views of the no-question layout into the holder's fields and clears them again:
 * inject looks each one up by id through the finder and fails on a missing view, and reset sets
 * every field back to null.
 */
package com.calberen.holder.qna.product;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class ProductNoQuestionHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ProductNoQuestionHolder target, Object source) {
        target.noQuestionTv = ((TextView) finder.findRequiredView(source, R.id.no_question_yet_tv, "field 'noQuestionTv'"));
        target.firstToQuestionTv = ((TextView) finder.findRequiredView(source, R.id.first_to_question_tv, "field 'firstToQuestionTv'"));
        target.askQuestionBtn = ((TextView) finder.findRequiredView(source, R.id.ask_question_btn, "field 'askQuestionBtn'"));
    }

    /**
     * Nulls the same three fields inject sets, so the holder holds no view references until the
     * next inject.
     */
    public static void reset(ProductNoQuestionHolder target) {
        target.noQuestionTv = null;
        target.firstToQuestionTv = null;
        target.askQuestionBtn = null;
    }
}
