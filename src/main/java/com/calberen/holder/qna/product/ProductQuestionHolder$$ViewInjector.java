/*
 * Binds the thirteen views of a single question row to the holder's fields by id, and reset sets
 * each one back to null. Every lookup is required, so the layout must contain all thirteen ids,
 * and each cast must match the view type at that id.
 */
package com.calberen.holder.qna.product;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class ProductQuestionHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, ProductQuestionHolder target, Object source) {
        target.questionTextTv = ((TextView) finder.findRequiredView(source, R.id.question_text, "field 'questionTextTv'"));
        target.answeredByTv = ((TextView) finder.findRequiredView(source, R.id.answered_by_text, "field 'answeredByTv'"));
        // divider and questionListDivider are kept as plain View, so no cast is applied and any
        // view type fits those ids.
        target.divider = finder.findRequiredView(source, R.id.answer_author_time_divider, "field 'divider'");
        target.answeredAtTv = ((TextView) finder.findRequiredView(source, R.id.answered_at_time, "field 'answeredAtTv'"));
        target.contentTypeImg = ((ImageView) finder.findRequiredView(source, R.id.content_type_img, "field 'contentTypeImg'"));
        target.answerTextTv = ((TextView) finder.findRequiredView(source, R.id.answer_text, "field 'answerTextTv'"));
        target.askedByTv = ((TextView) finder.findRequiredView(source, R.id.asked_by_text, "field 'askedByTv'"));
        // questionAuthorTimeDivider, by contrast, is cast to TextView, so that id must name a text
        // view.
        target.questionAuthorTimeDivider = ((TextView) finder.findRequiredView(source, R.id.question_author_time_divider, "field 'questionAuthorTimeDivider'"));
        target.questionedAtTv = ((TextView) finder.findRequiredView(source, R.id.questioned_at_time, "field 'questionedAtTv'"));
        target.questionListDivider = finder.findRequiredView(source, R.id.questions_list_divider, "field 'questionListDivider'");
        target.addAnswerTv = ((TextView) finder.findRequiredView(source, R.id.add_answer_btn, "field 'addAnswerTv'"));
        target.questionViewsTv = ((TextView) finder.findRequiredView(source, R.id.question_views_tv, "field 'questionViewsTv'"));
        // The field ownerInfoTv is looked up under the id owner_phone_tv; the field name and the
        // id differ.
        target.ownerInfoTv = ((TextView) finder.findRequiredView(source, R.id.owner_phone_tv, "field 'ownerInfoTv'"));
    }

    /**
     * Nulls the same thirteen fields that inject sets, so the holder keeps no view references
     * afterwards.
     */
    public static void reset(ProductQuestionHolder target) {
        target.questionTextTv = null;
        target.answeredByTv = null;
        target.divider = null;
        target.answeredAtTv = null;
        target.contentTypeImg = null;
        target.answerTextTv = null;
        target.askedByTv = null;
        target.questionAuthorTimeDivider = null;
        target.questionedAtTv = null;
        target.questionListDivider = null;
        target.addAnswerTv = null;
        target.questionViewsTv = null;
        target.ownerInfoTv = null;
    }
}
