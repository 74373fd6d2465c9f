/*
 * Shows one suggested question with its answer count and opens the question's detail screen on
 * tap. bind sets both texts and installs a new click listener each time; the listener captures
 * this bind's question and context, so a reused row always opens the question it is showing. The
 * analytics category and label come from BaseHolder's getGaEventCategory and getGaEventLabel.
 */
package com.calberen.holder.qna.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.api.MobileApiClient;

import com.calberen.R;
import com.calberen.response.qna.Question;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;

import viewholder.BaseHolder;

/**
 * One suggested question: its text and answer count; tapping it opens the question.
 */
public class QnaAutoSuggestItemHolder extends BaseHolder {

    private final TextView questionText;

    private final TextView answerCountText;

    public QnaAutoSuggestItemHolder(View itemView) {
        super(itemView);
        questionText = (TextView) itemView.findViewById(R.id.qna_suggest_question_text);
        answerCountText = (TextView) itemView.findViewById(R.id.qna_suggest_answer_count);
        questionText.setTypeface(FontUtils.getRobotoRegularFont());
        answerCountText.setTypeface(FontUtils.getRobotoRegularFont());
    }

    public void bind(final Context context, final Question question) {
        // A null question leaves the row, and its previous click listener, as they were.
        if (question == null) {
            return;
        }
        questionText.setText(StringUtils.formatSpecialChars(question.getQuestion()));
        // Exactly 1 gives " Answer" and every other count, 0 included, gives " Answers": 0 gives
        // Answers, 1 gives Answer, 5 gives Answers.
        answerCountText.setText(StringUtils.getFormattedCountText(question.getAnswerCount(),
                question.getAnswerCount() == 1 ? " Answer" : " Answers"));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 48: question detail screen type
                ActivityUtils.loadActivityByType(48, new MobileApiClient().getQuestionUrl(question), null, null, null, context);
                try {
                    // The label joins the question id with the holder's own label; for example, id
                    // 7 and label "home" give "qid=7:home".
                    String label = "qid=" + question.getId() + ":" + getGaEventLabel();
                    AnalyticsHelper.sendEvent(getGaEventCategory(), "question_click", label, 1L);
                    AnalyticsTracker.trackAction(getGaEventCategory(), "question_click", label);
                } catch (Exception e) {
                    // tracking never blocks opening the question
                }
            }
        });
    }
}
