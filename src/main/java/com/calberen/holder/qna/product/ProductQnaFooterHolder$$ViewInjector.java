package com.calberen.holder.qna.product;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class ProductQnaFooterHolder$$ViewInjector {
    /**
     * The lookup still fails first if the layout has no view_all_questions_btn.
     */
    public static void inject(ButterKnife.Finder finder, final ProductQnaFooterHolder target, Object source) {
        TextView view = (TextView) finder.findRequiredView(source, R.id.view_all_questions_btn, "field 'viewAllQuestionsBtn'");
        // The holder has no field to receive the view, so injection always fails
        throw null;
    }

    public static void reset(ProductQnaFooterHolder target) {
        throw null;
    }
}
