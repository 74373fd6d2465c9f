/*
 * Makes a layout act as an add-answer button for a question. bindQuestion attaches a handler that
 * opens a screen with the question's ID and text, then logs the click. The GA category comes from
 * the hosting Activity through AppUtils, and the label is built from the question ID rather than
 * the holder's own label.
 */
package com.calberen.holder.qna.detail;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.response.qna.Question;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.app.AppUtils;

import java.util.HashMap;
import java.util.Map;

import viewholder.BaseHolder;

public class AddAnswerBtnHolder extends BaseHolder {

	@InjectView(R.id.add_answer_btn)
	LinearLayout addAnswerBtn;

	public AddAnswerBtnHolder(View itemView) {
		super(itemView);
	}

	public void bindQuestion(final Context context, final Question questionItem) {
		if (questionItem != null) {
			addAnswerBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (questionItem != null) {
						ActivityUtils.loadActivityByType(
								53,
								Long.toString(questionItem.getId()), questionItem.getQuestion(), null, null, context);
						try {
							// The cast to Activity sits inside the try. A context that is not an
							// Activity therefore loses only the analytics, and the navigation has
							// already been started.
							AnalyticsHelper.sendEvent(
									AppUtils.getGaEventCategory((Activity) context),
									"question_add_answer",
									"qid=" + questionItem.getId(),
									1L);
							Map<String, Object> properties = new HashMap<>();
							properties.put("action", "question_add_answer");
							properties.put("label", "qid=" + questionItem.getId());
							AnalyticsTracker.track2(AppUtils.getGaEventCategory((Activity) context), properties);
						} catch(Exception e) {
							// analytics failures must not affect the click
						}
					}
				}
			});
		}
	}

}
