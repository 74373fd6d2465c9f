/*
 * Renders a compact answer summary. The title names the answer's author and the body shows the
 * question text, both passed through StringUtils.formatSpecialChars. Tapping the title opens the
 * answer's URL and tapping the body opens the question's URL, each built by a new MobileApiClient.
 * Each tap then logs an event under the holder's GA category and label. Binding needs both
 * question and answer, and if either is null nothing changes.
 */
package com.calberen.holder.qna.comments;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.api.MobileApiClient;

import com.calberen.R;
import com.calberen.response.qna.Answer;
import com.calberen.response.qna.Question;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import viewholder.BaseHolder;

public class ShortAnswerHolder extends BaseHolder {

	@InjectView(R.id.answer_short_summary_title)
	TextView answerTitleTv;

	@InjectView(R.id.answer_short_summary_text)
	TextView answerSummaryTv;



	public ShortAnswerHolder(View itemView) {
		super(itemView);
		// Typefaces are set once here rather than on each bind, so both text views must already be
		// injected when the base constructor returns.
		applyTypefaces();
	}

	private void applyTypefaces() {
		answerTitleTv.setTypeface(FontUtils.getRobotoMediumFont());
		answerSummaryTv.setTypeface(FontUtils.getRobotoRegularFont());
	}

	public void bindAnswer(final Context context, final Question question, final Answer answer) {
		if (question != null && answer != null) {
			// The author name fills the placeholder in the auhtors_answer_to resource, and
			// formatting runs on the whole result, name included.
			answerTitleTv.setText(StringUtils.formatSpecialChars(
                    context.getResources().getString(R.string.auhtors_answer_to, answer.getAuthorName())));
			answerSummaryTv.setText(StringUtils.formatSpecialChars(question.getQuestion()));
			// Each bind replaces the earlier listeners, so a click always uses the question and
			// answer captured by the latest bind.
			answerTitleTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ActivityUtils.loadActivityByType(
							49,
							new MobileApiClient().getAnswerUrl(answer),
							null, null,
							null, context);
					// Only the analytics calls are guarded. An exception from getAnswerUrl or
					// loadActivityByType still propagates out of the click.
					try {
						AnalyticsHelper.sendEvent(getGaEventCategory(),
								"answer_click", getGaEventLabel(), 1L);
						Map<String, Object> properties = new HashMap<>();
						properties.put("action", "answer_click");
						properties.put("label", getGaEventLabel());
						AnalyticsTracker.track2(getGaEventCategory(), properties);
					} catch(Exception e) {
						// analytics failures must not affect the click
					}
				}
			});

			answerSummaryTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					ActivityUtils.loadActivityByType(
							48,
							new MobileApiClient().getQuestionUrl(question),
							null, null, null, context);
					try {
						AnalyticsHelper.sendEvent(getGaEventCategory(),
								"question_click", getGaEventLabel(), 1L);
						Map<String, Object> properties = new HashMap<>();
						properties.put("action", "question_click");
						properties.put("label", getGaEventLabel());
						AnalyticsTracker.track2(getGaEventCategory(), properties);
					} catch(Exception e) {
						// analytics failures must not affect the click
					}
				}
			});
		}
	}

}
