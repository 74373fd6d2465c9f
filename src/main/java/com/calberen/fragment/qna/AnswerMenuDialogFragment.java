/*
 * Dialog menu for one answer to a question, with actions to answer the question, report the answer
 * as spam or undo that report, and cancel. newInstance stores the question and the answer in plain
 * fields. setupViews attaches the three answer actions only when both are non-null, but always
 * attaches cancel. The spam toggles flip the answer's flag locally, refresh the views, post a
 * QnaAnswerSpamStatusChangeEvent on the app bus and run SpamFlagTask on the shared pool. This way,
 * the dialog and any subscribers update without waiting for the server. The caller sets category
 * and label through setters, and they only feed analytics.
 */
package com.calberen.fragment.qna;

import qna2.SpamFlagTask;

import android.app.DialogFragment;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.event.AppBus;
import com.calberen.event.qna.QnaAnswerSpamStatusChangeEvent;
import com.calberen.response.qna.Answer;
import com.calberen.response.qna.QnaSpamStatusChangeResponse;
import com.calberen.response.qna.Question;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;

import java.util.HashMap;
import java.util.Map;

public class AnswerMenuDialogFragment extends DialogFragment {

	/**
	 * Set only through newInstance, not through fragment arguments.
	 */
	private Question question;

	private Answer answer;

	@InjectView(R.id.answer_question_btn)
	TextView answerQuestionBtn;

	@InjectView(R.id.spam_text)
	TextView spamBtn;

	@InjectView(R.id.undo_spam)
	TextView undoSpamBtn;

	@InjectView(R.id.cancel_btn)
	TextView cancelBtn;

	/**
	 * Used only as analytics values. A null label becomes the text "null" when it is joined into a
	 * spam label.
	 */
	private String category, label;

	public static AnswerMenuDialogFragment newInstance(Question question, Answer answer) {
		AnswerMenuDialogFragment fragment = new AnswerMenuDialogFragment();
		fragment.answer = answer;
		fragment.question = question;
		return fragment;

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Drops the dialog's title bar and keeps the fragment's current theme.
		setStyle(DialogFragment.STYLE_NO_TITLE, getTheme());
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);

		View view = inflater.inflate(R.layout.answer_menu_dialog, container, false);
		// Must run before setupViews, which dereferences every bound field.
		ButterKnife.inject(this, view);
		setupViews();
		return view;
	}

	/**
	 * Performs the same three updates as the first pass in setupViews, driven by the answer's
	 * current spam flag. Each toggle calls it again after changing that flag.
	 */
	private void updateSpamState() {
		undoSpamBtn.setVisibility(answer.isSpammed() ? View.VISIBLE : View.GONE);
		spamBtn.setText(answer.isSpammed() ? R.string.reported_spam_text : R.string.spam_text);
		spamBtn
				.setTextColor(answer.isSpammed() ? getActivity().getResources().getColor(R.color.reported_spam_color)
						: getActivity().getResources().getColor(R.color.dark_grey_text));
	}

	private void setupViews() {
		answerQuestionBtn.setTypeface(FontUtils.getRobotoRegularFont());
		spamBtn.setTypeface(FontUtils.getRobotoRegularFont());
		undoSpamBtn.setTypeface(FontUtils.getRobotoRegularFont());
		// ORing with the existing flags adds underlining and keeps any paint flags already set.
		undoSpamBtn.setPaintFlags(undoSpamBtn.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
		if (question != null && answer != null) {

			answerQuestionBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes the question id as a string and the question text, then closes the
					// menu before sending analytics.
					ActivityUtils.loadActivityByType(53,
							Long.toString(question.getId()), question.getQuestion(), null, null, getActivity());
					AnswerMenuDialogFragment.this.dismiss();
					try {
						AnalyticsHelper.sendEvent(getCategory(), "question_more_answer", getLabel(), 1L);
						Map<String, Object> properties = new HashMap<String, Object>();
						properties.put("action", "question_more_answer");
						// Unlike the spam actions, the label property is added only when a label
						// is set.
						if (getLabel() != null) {
							properties.put("label", getLabel());
						}
						AnalyticsTracker.track2(getCategory(), properties);

					} catch (Exception e) {
					}
				}
			});
			spamBtn.setText(answer.isSpammed() ? R.string.reported_spam_text : R.string.spam_text);
			undoSpamBtn.setVisibility(answer.isSpammed() ? View.VISIBLE : View.GONE);
			spamBtn
					.setTextColor(answer.isSpammed() ? getActivity().getResources().getColor(
							R.color.reported_spam_color) : getActivity().getResources().getColor(
							R.color.dark_grey_text));
			spamBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping an answer that is already reported does nothing, so repeat taps send
					// no second request.
					if (!answer.isSpammed()) {
						answer.setSpammed(true);
						updateSpamState();
						// The event is posted before the request runs, with a response built
						// locally, so subscribers see the new state immediately.
						AppBus.getInstance().post(
								new QnaAnswerSpamStatusChangeEvent(answer.getId(), new QnaSpamStatusChangeResponse(
										true)));
						// The last argument carries the new spam state; the other flag is true in
						// both directions.
						SpamFlagTask spamFlagTask = new SpamFlagTask(getActivity(), answer.getId(), true, true);
						spamFlagTask.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);

						try {
							// For example, label "qa" and answer id 42 give "qa:spam=true:ans=42".
							String label = getLabel() + ":spam=true:ans=" + answer.getId();
							AnalyticsHelper.sendEvent(getCategory(), "question_more_spam", label, 1L);
							Map<String, Object> properties = new HashMap<String, Object>();
							properties.put("action", "question_more_spam");
							properties.put("label", label);
							AnalyticsTracker.track2(getCategory(), properties);

						} catch (Exception e) {
						}

					}
				}
			});
			undoSpamBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Mirrors the report action, with the spam state set to false.
					if (answer.isSpammed()) {
						answer.setSpammed(false);
						updateSpamState();
						AppBus.getInstance().post(
								new QnaAnswerSpamStatusChangeEvent(answer.getId(), new QnaSpamStatusChangeResponse(
										false)));
						SpamFlagTask spamFlagTask = new SpamFlagTask(getActivity(), answer.getId(), true, false);
						spamFlagTask.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);

						try {
							String label = getLabel() + ":spam=false:ans=" + answer.getId();
							AnalyticsHelper.sendEvent(getCategory(), "question_more_spam", label, 1L);
							Map<String, Object> properties = new HashMap<String, Object>();
							properties.put("action", "question_more_spam");
							properties.put("label", label);
							AnalyticsTracker.track2(getCategory(), properties);

						} catch (Exception e) {
						}

					}
				}
			});
		}

		// Wired even when the question or the answer is null, so the dialog can always be closed.
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AnswerMenuDialogFragment.this.dismiss();
			}
		});
	}

	public String getCategory() {
		return category;
	}

	public String getLabel() {
		return label;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public void setLabel(String label) {
		this.label = label;
	}

}
