/*
 * Fills the seven view fields of the product Q&A overview holder from the layout by id, and reset
 * later nulls them. Every lookup is required, so the source must contain all seven ids.
 * readAllQuestionsBtn receives the LinearLayout container at more_questions_btn_container, while
 * its label is the separate text view readAllQuestionsTv.
 */
package com.calberen.holder.qna.product;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.view.CustomExpandableGridList;

public class ProductQnaOverviewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, ProductQnaOverviewHolder target, Object source) {
        target.productQnaTitleTv = ((TextView) finder.findRequiredView(source, R.id.product_qna_title, "field 'productQnaTitleTv'"));
        target.askSearchBar = ((LinearLayout) finder.findRequiredView(source, R.id.ask_search_question_bar, "field 'askSearchBar'"));
        target.askSearchTv = ((TextView) finder.findRequiredView(source, R.id.ask_search_question_tv, "field 'askSearchTv'"));
        // The cast fails if the view at product_qna_list is not a CustomExpandableGridList.
        target.productQnaLv = ((CustomExpandableGridList) finder.findRequiredView(source, R.id.product_qna_list, "field 'productQnaLv'"));
        target.readAllQuestionsBtn = ((LinearLayout) finder.findRequiredView(source, R.id.more_questions_btn_container, "field 'readAllQuestionsBtn'"));
        target.readAllQuestionsTv = ((TextView) finder.findRequiredView(source, R.id.read_all_questions, "field 'readAllQuestionsTv'"));
        target.topLevelParent = ((LinearLayout) finder.findRequiredView(source, R.id.top_level_parent, "field 'topLevelParent'"));
    }

    /**
     * Nulls the same seven fields that inject sets.
     */
    public static void reset(ProductQnaOverviewHolder target) {
        target.productQnaTitleTv = null;
        target.askSearchBar = null;
        target.askSearchTv = null;
        target.productQnaLv = null;
        target.readAllQuestionsBtn = null;
        target.readAllQuestionsTv = null;
        target.topLevelParent = null;
    }
}
