/*
 * Shows an "add" prompt where a comment thread has nothing yet, in two modes. bindComment labels
 * it as the first reply to an existing comment, and bindAnswer labels it as the first comment on
 * an answer. A click opens a screen through ActivityUtils with IDs turned into strings, then
 * reports the click to AnalyticsHelper and AnalyticsTracker under the holder's GA category and
 * label. Neither binder changes the button when its checked argument is null, so the button keeps
 * whatever text and listener it had.
 */
package com.calberen.holder.qna.comments;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.response.qna.Answer;
import com.calberen.response.qna.Comment;
import com.calberen.response.qna.Question;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;

import java.util.HashMap;
import java.util.Map;

import viewholder.BaseHolder;

public class NoCommentHolder extends BaseHolder {

	@InjectView(R.id.add_comment_btn)
	TextView addCommentBtn;

	public NoCommentHolder(View itemView) {
		super(itemView);
		// Runs after super returns, so addCommentBtn must already be injected by then, or
		// setTypeface would hit null.
		applyTypeface();
	}

	public void bindComment(final Context context, final Comment commentItem) {
		if (commentItem != null) {
			addCommentBtn.setText(R.string.be_first_to_reply);
			addCommentBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (commentItem != null) {
						// The answer ID goes first and the comment ID second. For example, answer
						// 12 and comment 7 become "12" and "7", and the next two strings stay
						// null.
						ActivityUtils.loadActivityByType(
								54, Long.toString(commentItem.getAnswerId()),
								Long.toString(commentItem.getId()), null, null, context);
						// Navigation above sits outside the try, so only the analytics calls are
						// guarded. If sendEvent throws, track2 is skipped.
						try {
							AnalyticsHelper.sendEvent(
									getGaEventCategory(),
									"no_replies_add_reply",
									getGaEventLabel(),
									1L);
							Map<String, Object> properties = new HashMap<>();
							properties.put("action", "no_replies_add_reply");
							properties.put("label", getGaEventLabel());
							AnalyticsTracker.track2(getGaEventCategory(), properties);
						} catch(Exception e) {
							// analytics failures must not affect the click
						}
					}
				}
			});
		}
	}
	
	public void bindAnswer(final Context context, final Question questionItem, final Answer answerItem) {
		if (questionItem != null) {
			addCommentBtn.setText(R.string.be_first_to_comment);
			// Text and listener are set whenever the question is non-null, but a click does
			// nothing unless answerItem was non-null too.
			addCommentBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (answerItem != null) {
						// Only the answer ID is passed here, so the same screen type opens without
						// a comment ID.
						ActivityUtils.loadActivityByType(
								54,
								Long.toString(answerItem.getId()), null, null, null, context);
						try {
							AnalyticsHelper.sendEvent(
									getGaEventCategory(),
									"no_comment_add_comment",
									getGaEventLabel(),
									1L);
							Map<String, Object> properties = new HashMap<>();
							properties.put("action", "no_comment_add_comment");
							properties.put("label", getGaEventLabel());
							AnalyticsTracker.track2(getGaEventCategory(), properties);
						} catch(Exception e) {
							// analytics failures must not affect the click
						}
					}
				}
			});
		}
	}
	
	private void applyTypeface() {
		addCommentBtn.setTypeface(FontUtils.getRobotoMediumFont());
	}

}
