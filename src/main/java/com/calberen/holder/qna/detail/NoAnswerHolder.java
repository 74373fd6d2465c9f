/*
 * Shows a call to write the first answer when a question has none. bindQuestion sets the button
 * label, choosing between a server variable and a string resource. It then attaches a click that
 * opens the same screen type as AddAnswerBtnHolder, with the question's ID and text, and logs the
 * event under the holder's GA category and label. A null question leaves the button unchanged.
 */
package com.calberen.holder.qna.detail;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.response.qna.Question;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.StringUtils;

import java.util.HashMap;
import java.util.Map;

import viewholder.BaseHolder;

public class NoAnswerHolder extends BaseHolder {

	@InjectView(R.id.add_answer_btn)
	TextView addAnswerBtn;

	public NoAnswerHolder(View itemView) {
		super(itemView);
		// Requires addAnswerBtn to be injected by the time the base constructor returns.
		applyTypeface();
	}

	public void bindQuestion(final Context context, final Question questionItem) {
		if (questionItem != null) {
            // A non-empty server CTA takes priority, with be_first_to_answer as the fallback.
            addAnswerBtn.setText(
                    ServerVariableUtils.serverVariableResponse != null && StringUtils.isNotEmpty(ServerVariableUtils.serverVariableResponse.qnaAddAnswerCta) ?
                            StringUtils.formatSpecialChars(ServerVariableUtils.serverVariableResponse.qnaAddAnswerCta) :
                        context.getResources().getString(R.string.be_first_to_answer));
			addAnswerBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// There is no null check inside the click. The question was checked at bind
					// time and is captured as final.
					ActivityUtils.loadActivityByType(
							53,
							Long.toString(questionItem.getId()), questionItem.getQuestion(), null, null, context);
					// Navigation runs first and outside the try, so only the analytics pair is
					// guarded, and a failure in sendEvent also skips track2.
					try {
						AnalyticsHelper.sendEvent(
								getGaEventCategory(),
								"no_answer_add_answer",
								getGaEventLabel(),
								1L);
						Map<String, Object> properties = new HashMap<>();
						properties.put("action", "no_answer_add_answer");
						properties.put("label", getGaEventLabel());
						AnalyticsTracker.track2(getGaEventCategory(), properties);
					} catch(Exception e) {
						// analytics failures must not affect the click
					}
				}
			});
		}
	}

	private void applyTypeface() {
		addAnswerBtn.setTypeface(FontUtils.getRobotoMediumFont());
	}


}
