/*
 * Renders a question's header and action bar: author avatar or initial, asked-by line, relative
 * time, and the follow, share, add-answer and no-answer controls. The mode field, HOME unless
 * setMode changes it, picks the layout. Only QUESTION_DETAIL shows the follow and share buttons,
 * while other modes turn the no-answer text into a follow control. setMode must therefore be
 * called before bindQuestion. Each click first acts (a follow task plus bus event, a share, or
 * opening the add-answer screen) and then sends analytics inside a catch-all block.
 */
package com.calberen.holder.qna;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import viewholder.BaseHolder;
import qna2.FollowQuestionTask;
import app.question.tracking.QuestionScreen;

import com.calberen.R;
import com.calberen.event.AppBus;
import com.calberen.event.qna.FollowQuestionEvent;
import com.calberen.response.qna.Question;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.ShareUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.HashMap;
import java.util.Map;

public class QuestionDetailsHolder extends BaseHolder {
	@InjectView(R.id.question_author_letter_text)
	TextView authorLetterTv;
	@InjectView(R.id.question_author_img)
	ImageView authorImg;
	@InjectView(R.id.questioned_by_text)
	TextView questionByTv;
	@InjectView(R.id.question_author_time_divider)
	View authorTimeDivider;
	@InjectView(R.id.questioned_at_time)
	TextView questionedAtTv;

	@InjectView(R.id.question_bottom_bar)
	LinearLayout questionBottomBar;
	@InjectView(R.id.no_answer_text)
	TextView noAnswerTv;
	@InjectView(R.id.add_answer_btn)
	TextView addAnswerTv;
	@InjectView(R.id.share_btn)
	TextView shareBtn;
	@InjectView(R.id.follow_btn)
	TextView followBtn;
	
	private QuestionScreen mode = QuestionScreen.HOME;
	
	
	public QuestionDetailsHolder(View itemView) {
		super(itemView);
		
		applyFonts();
	}
	
	private void applyFonts() {
		authorLetterTv.setTypeface(FontUtils.getRobotoMediumFont());
		questionByTv.setTypeface(FontUtils.getRobotoRegularFont());
		questionedAtTv.setTypeface(FontUtils.getRobotoRegularFont());
		addAnswerTv.setTypeface(FontUtils.getRobotoMediumFont());
		shareBtn.setTypeface(FontUtils.getRobotoMediumFont());
		followBtn.setTypeface(FontUtils.getRobotoMediumFont());
	}
	
	public void bindQuestion(final Context context, final Question question) {

		// A null question leaves every view unchanged.
		if(question != null) {

			authorLetterTv.setGravity(Gravity.CENTER);

			// AUTHOR
			if(StringUtils.isNotEmpty(question.getAuthorImage())) {
				authorLetterTv.setVisibility(View.GONE);
				authorImg.setVisibility(View.VISIBLE);
				PicassoUtils.getInstance().loadRoundedImage(authorImg, question.getAuthorImage(), context.getResources().getDimensionPixelSize(R.dimen.answer_author_small_img_size));
			} else if(StringUtils.isNotEmpty(question.getAuthorName())) {
				authorLetterTv.setVisibility(View.VISIBLE);
				authorImg.setVisibility(View.GONE);
				// The initial is the first character of the trimmed name; for example, " xy" gives
				// "x".
				authorLetterTv.setText(""+question.getAuthorName().trim().charAt(0));
				if(StringUtils.isNotEmpty(question.getAuthorColor())) {
					try {
						// mutate gives this view its own copy of the drawable's state, so setting
						// the color does not tint other users of question_author_bg. An
						// unparseable color string makes parseColor throw
						// IllegalArgumentException, which is caught here, and the background stays
						// as it was.
						GradientDrawable gradientDrawable = (GradientDrawable) context.getResources().getDrawable(R.drawable.question_author_bg).mutate();
						gradientDrawable.setColor(Color.parseColor(question.getAuthorColor()));
						authorLetterTv.setBackgroundDrawable(gradientDrawable);
					} catch (IllegalArgumentException e) {}
				}
			} else {
				authorLetterTv.setVisibility(View.INVISIBLE);
				authorImg.setVisibility(View.INVISIBLE);
			}
			
			
			if(StringUtils.isNotEmpty(question.getAuthorName())) {
				questionByTv.setVisibility(View.VISIBLE);
				questionByTv.setText(StringUtils.getFormattedAuthorText("Asked By ", question.getAuthorName()));
			} else {
				questionByTv.setVisibility(View.GONE);
			}
			
			if(StringUtils.isNotEmpty(question.getTimeAgo())) {
				authorTimeDivider.setVisibility(View.VISIBLE);
				questionedAtTv.setVisibility(View.VISIBLE);
				questionedAtTv.setText(question.getTimeAgo());
			} else {
				authorTimeDivider.setVisibility(View.GONE);
				questionedAtTv.setVisibility(View.GONE);
			}
			
			// BOTTOM BAR
			
			// FOLLOW BTN
			final View.OnClickListener followClick = new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The task receives the current isFollowed value and the bus event receives
					// its negation, so for an unfollowed question the event carries true.
					new FollowQuestionTask(context, question.getId(), question.isFollowed()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);

					AppBus.getInstance().post(new FollowQuestionEvent(question, !question.isFollowed()));

					try{
						// The action is read after the event is posted, from whatever isFollowed
						// returns by then. The label appends the follower count; for example,
						// label "p" with 12 followers gives "p:follower=12".
						String action = question.isFollowed()?"answer_follow":"answer_unfollow";
						String label = getGaEventLabel()+":follower="+question.getFollowers();
						AnalyticsHelper.sendEvent(getGaEventCategory(), action, label, 1L);
						AnalyticsTracker.trackAction(getGaEventCategory(), action, label);
					} catch (Exception e) {}				
				}
			};
			
			followBtn.setText(StringUtils.getFollowText(question.isFollowed(), question.getFollowers()));
			
			if(mode == QuestionScreen.QUESTION_DETAIL) {
				followBtn.setVisibility(View.VISIBLE);
				followBtn.setOnClickListener(followClick);
				
				// This cast assumes the button sits in a LinearLayout. Weight 0 with WRAP_CONTENT
				// sizes the button to its text instead of sharing the row by weight.
				android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) followBtn.getLayoutParams();
				if(layoutParams != null) {
					layoutParams.weight = 0;
					layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
					followBtn.setLayoutParams(layoutParams);
				}
			} else {
				followBtn.setVisibility(View.GONE);
			}
			
			// IF NO ANSWERS, SHOW FOLLOW TEXT IN NO ANSWER BTN (OUTSIDE THE DETAIL SCREEN)
			addAnswerTv.setVisibility(View.VISIBLE);
			// Add-answer was made visible just above, so a recycled holder is reset before the
			// detail no-answer case may hide it again.
			if(question.getPopularAnswer() != null) {
				noAnswerTv.setVisibility(View.GONE);
			} else {
				noAnswerTv.setVisibility(View.VISIBLE);
				
				// In detail mode the no-answer text becomes a plain, unclickable label that
				// replaces the add-answer button. Elsewhere it acts as a second follow control,
				// showing the follow text and running followClick.
				if(mode == QuestionScreen.QUESTION_DETAIL) {
					addAnswerTv.setVisibility(View.GONE);
					android.widget.LinearLayout.LayoutParams layoutParams = (android.widget.LinearLayout.LayoutParams) noAnswerTv.getLayoutParams();
					if(layoutParams != null) {
						layoutParams.weight = 0;
						layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT;
						
						noAnswerTv.setLayoutParams(layoutParams);
					}
					
					noAnswerTv.setTypeface(FontUtils.getRobotoRegularFont());
					noAnswerTv.setText("No answer yet");
					noAnswerTv.setOnClickListener(null);
				} else {
					noAnswerTv.setTypeface(FontUtils.getRobotoMediumFont());
					noAnswerTv.setOnClickListener(followClick);
					noAnswerTv.setText(StringUtils.getFollowText(question.isFollowed(), question.getFollowers()));
				}
			}
			
			// SHARE BTN
			if(this.mode == QuestionScreen.QUESTION_DETAIL && StringUtils.isNotEmpty(question.getShareUrl())) {
				// Sharing needs both detail mode and a non-empty share URL. The share title comes
				// from the server variables and is null when serverVariableResponse is null.
				shareBtn.setVisibility(View.VISIBLE);
				shareBtn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						ShareUtils.share(context, ServerVariableUtils.serverVariableResponse != null ? ServerVariableUtils.serverVariableResponse.questionShareTitle : null, question.getShareUrl());

						try{
							AnalyticsHelper.sendEvent(getGaEventCategory(), "share", getGaEventLabel(), 1L);

							Map<String, Object> attributes = new HashMap<>();
							attributes.put("action", "share");
							attributes.put("label", getGaEventLabel());
							AnalyticsTracker.track2(getGaEventCategory(), attributes);
						} catch (Exception e) {}				
					}
				});
			} else {
				shareBtn.setVisibility(View.GONE);
			}
			
			// ADD ANSWER
			if(question.getPopularAnswer() != null) {
				addAnswerTv.setText(R.string.add_answer_text);
			} else {
				// Without an answer, the label falls back in order: the server's qnaAddAnswerCta
				// when it is present and non-empty, otherwise the be_first_to_answer string.
				addAnswerTv.setText(ServerVariableUtils.serverVariableResponse != null && StringUtils.isNotEmpty(ServerVariableUtils.serverVariableResponse.qnaAddAnswerCta) ? StringUtils.formatSpecialChars(ServerVariableUtils.serverVariableResponse.qnaAddAnswerCta) : context.getResources().getString(R.string.be_first_to_answer));
			}
			addAnswerTv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Opens activity type 53 with the question id as a string and the question
					// text, then tracks the click. The handler uses the question captured at bind
					// time.
					ActivityUtils.loadActivityByType(53, Long.toString(question.getId()), question.getQuestion(), null, null, context);
					try{
						AnalyticsHelper.sendEvent(getGaEventCategory(), "question_add_answer", getGaEventLabel(), 1L);

						Map<String, Object> attributes = new HashMap<>();
						attributes.put("action", "question_add_answer");
						attributes.put("label", getGaEventLabel());
						AnalyticsTracker.track2(getGaEventCategory(), attributes);
					} catch (Exception e) {}				
				}
			});
		}
	}

	/**
	 * Takes effect only at the next bindQuestion, which reads mode to choose the button layout.
	 */
	public void setMode(QuestionScreen mode) {
		this.mode = mode;
	}
}
