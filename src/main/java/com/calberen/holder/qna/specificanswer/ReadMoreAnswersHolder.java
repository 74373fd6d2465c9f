/*
 * Binds a row that shows a localized label and, when tapped, opens a screen for the question at a
 * URL built by MobileApiClient. It then reports the tap to both analytics helpers under the
 * holder's event category and label. The screen is launched before tracking runs, so an analytics
 * failure cannot stop the navigation.
 */
package com.calberen.holder.qna.specificanswer;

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

import viewholder.BaseHolder;

/**
 * The row under a single answer: it opens the question with all of its answers.
 */
public class ReadMoreAnswersHolder extends BaseHolder {

    private final TextView readMoreText;

    public ReadMoreAnswersHolder(View itemView) {
        super(itemView);
        readMoreText = (TextView) itemView.findViewById(R.id.read_more_answers_text);
        readMoreText.setTypeface(FontUtils.getRobotoMediumFont());
    }

    public void bindQuestion(final Context context, final Question question) {
        // A null question leaves the row as it was, including any click listener set by an earlier
        // bind of this view.
        if (question == null) {
            return;
        }
        readMoreText.setText(context.getResources().getString(R.string.read_more_answers_text));
        // The listener captures this question, so each rebind replaces it with one for the new
        // question.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 48: question detail screen type
                ActivityUtils.loadActivityByType(48, new MobileApiClient().getQuestionUrl(question), null, null, null, context);
                try {
                    AnalyticsHelper.sendEvent(getGaEventCategory(), "read_more_answers", getGaEventLabel(), 1L);
                    AnalyticsTracker.trackAction(getGaEventCategory(), "read_more_answers", getGaEventLabel());
                } catch (Exception e) {
                    // tracking never blocks opening the question
                }
            }
        });
    }
}
