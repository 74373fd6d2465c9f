/*
 * Fills the author header of a Q&A answer. A view holder binds its views, applies fonts once, and
 * then bindAnswer picks a layout for each answer. If the answer carries owner info, the owner
 * container is shown. Otherwise the screen set through setPageType chooses the compact details
 * (home and search) or the full author block (question detail). After that, the avatar is drawn as
 * a loaded image, as the author's initial on a coloured circle, or hidden.
 */
package com.calberen.holder.qna;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.InjectView;

import app.question.tracking.QuestionScreen;

import com.calberen.R;
import com.calberen.response.qna.Answer;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.PicassoUtils;

import viewholder.BaseHolder;

public class AnswerAuthorHeader extends BaseHolder {

	@InjectView(R.id.answer_author_letter_text)
	TextView authorLetterTv;

	@InjectView(R.id.answer_author_img)
	ImageView authorImg;

	@InjectView(R.id.answer_details)
	LinearLayout answerDetailsLl;

	@InjectView(R.id.answered_by_text)
	TextView answeredByTv;

	@InjectView(R.id.answered_at_time)
	TextView answeredAtTv;

	@InjectView(R.id.answer_author_details)
	LinearLayout answerAuthorDetailsLl;

	@InjectView(R.id.answer_author_name)
	TextView authorNameTv;

	@InjectView(R.id.answer_author_designation)
	TextView authorDesignation;

	// answer owner details
	@InjectView(R.id.answer_owner_details)
	LinearLayout answerOwnerDetailsLl;

	@InjectView(R.id.owner_name)
	TextView ownerNameTv;

	@InjectView(R.id.owner_phone_tv)
	TextView ownerPhoneInfoTv;

	/**
	 * Defaults to HOME. setPageType must be called before bindAnswer for the question-detail
	 * layout and medium avatar size to apply.
	 */
	private QuestionScreen pageType = QuestionScreen.HOME;

	/**
	 * setupTypefaces uses the injected fields, so they must already be bound when the superclass
	 * constructor returns.
	 */
	public AnswerAuthorHeader(View view) {
		super(view);
		setupTypefaces();
	}

	private void setupTypefaces() {
		authorLetterTv.setTypeface(FontUtils.getRobotoMediumFont());
		answeredByTv.setTypeface(FontUtils.getRobotoLightFont());
		answeredAtTv.setTypeface(FontUtils.getRobotoLightFont());

		authorNameTv.setTypeface(FontUtils.getRobotoMediumFont());
		authorDesignation.setTypeface(FontUtils.getRobotoRegularFont());
		ownerPhoneInfoTv.setTypeface(FontUtils.getRobotoRegularFont());
	}

	/**
	 * A null answer leaves the views exactly as the previous bind left them.
	 */
	public void bindAnswer(Context context, Answer answer) {

		if (answer != null) {

			// Owner info takes priority over pageType, so an owner answer uses the owner layout on
			// every screen.
			if (StringUtils.isNotEmpty(answer.getOwnerInfo())) {
				// handle owner answer here
				answerDetailsLl.setVisibility(View.GONE);
				answerAuthorDetailsLl.setVisibility(View.GONE);
				answerOwnerDetailsLl.setVisibility(View.VISIBLE);

				if (StringUtils.isNotEmpty(answer.getAuthorName())) {
					ownerNameTv.setVisibility(View.VISIBLE);
					ownerNameTv.setText(StringUtils.getFormattedAuthorText("Answered By ", answer.getAuthorName()));

					// add answerTime here
					if (StringUtils.isNotEmpty(answer.getTimeAgo())) {
						// The formatted "Answered By" text is joined to the time with one space.
						// For example, "Answered By X" and "2 days ago" give one string, with the
						// time starting after the first part's length.
						Spannable spannableString = new SpannableString(ownerNameTv.getText() + " " + answer.getTimeAgo());

						// StyleSpan takes the typeface's style flag, not the typeface itself. The
						// author part gets the medium font's style and the time part gets the
						// regular font's style.
						spannableString.setSpan(new StyleSpan(FontUtils.getRobotoMediumFont().getStyle()), 0, ownerNameTv
								.getText().length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						spannableString.setSpan(new StyleSpan(FontUtils.getRobotoRegularFont().getStyle()), ownerNameTv
								.getText().length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

						ownerNameTv.setText(spannableString);
					}

				} else
					ownerNameTv.setVisibility(View.GONE);

				// The owner info is always written in this branch, even when the owner name line
				// is hidden.
				ownerPhoneInfoTv.setText(StringUtils.formatSpecialChars(answer.getOwnerInfo()));

			} else {

				// Setting all three container visibilities each time matters because holders are
				// reused. A pageType other than these three leaves the containers as they were.
				if (pageType == QuestionScreen.HOME || pageType == QuestionScreen.SEARCH) {
					answerDetailsLl.setVisibility(View.VISIBLE);
					answerAuthorDetailsLl.setVisibility(View.GONE);
					answerOwnerDetailsLl.setVisibility(View.GONE);
					if (StringUtils.isNotEmpty(answer.getAuthorName())) {
						answeredByTv.setVisibility(View.VISIBLE);
						answeredByTv.setText(StringUtils.getFormattedAuthorText("Answered By ", answer.getAuthorName()));
					} else {
						answeredByTv.setVisibility(View.GONE);
					}

					if (StringUtils.isNotEmpty(answer.getTimeAgo())) {
						answeredAtTv.setVisibility(View.VISIBLE);
						answeredAtTv.setText(answer.getTimeAgo());
					} else {
						answeredAtTv.setVisibility(View.GONE);
					}

				} else if (pageType == QuestionScreen.QUESTION_DETAIL) {
					answerDetailsLl.setVisibility(View.GONE);
					answerAuthorDetailsLl.setVisibility(View.VISIBLE);
					answerOwnerDetailsLl.setVisibility(View.GONE);

					if (StringUtils.isNotEmpty(answer.getAuthorName())) {
						authorNameTv.setVisibility(View.VISIBLE);
						authorNameTv.setText(answer.getAuthorName());
					} else {
						authorNameTv.setVisibility(View.GONE);
					}

					if (StringUtils.isNotEmpty(answer.getTimeAgo())) {
						authorDesignation.setVisibility(View.VISIBLE);
						authorDesignation.setText(answer.getTimeAgo());
					} else {
						authorDesignation.setVisibility(View.GONE);
					}

				}

			}

			// The avatar size depends only on pageType. Owner answers on home or search use the
			// small size, and every other screen uses the medium size.
			int imageHeight;
			if (pageType == QuestionScreen.HOME || pageType == QuestionScreen.SEARCH) {
				imageHeight = context.getResources().getDimensionPixelSize(R.dimen.answer_author_small_img_size);
			} else {
				imageHeight = context.getResources().getDimensionPixelSize(R.dimen.answer_author_medium_img_size);
			}

			// An image URL wins. Without one, the first character of the trimmed author name is
			// shown instead. With neither, both avatar views become INVISIBLE, so they keep their
			// space and the row alignment stays stable.
			if (StringUtils.isNotEmpty(answer.getAuthorImage())) {
				authorLetterTv.setVisibility(View.GONE);
				authorImg.setVisibility(View.VISIBLE);
				// Explicit square params force the view to the chosen size before the rounded
				// image is loaded at the same size.
				authorImg.setLayoutParams(new RelativeLayout.LayoutParams(imageHeight, imageHeight));
				PicassoUtils.getInstance().loadRoundedImage(authorImg, answer.getAuthorImage(), imageHeight);
			} else if (StringUtils.isNotEmpty(answer.getAuthorName())) {
				authorLetterTv.setVisibility(View.VISIBLE);
				authorImg.setVisibility(View.GONE);

				authorLetterTv.setLayoutParams(new RelativeLayout.LayoutParams(imageHeight, imageHeight));
				authorLetterTv.setText(answer.getAuthorName().trim().charAt(0) + "");

				if (StringUtils.isNotEmpty(answer.getAuthorColor())) {
					try {
						// mutate gives this view its own copy of the shared background, so
						// recolouring it does not tint other headers that use the same drawable.
						GradientDrawable drawable = (GradientDrawable) context.getResources().getDrawable(
								R.drawable.question_author_bg).mutate();
						// Color.parseColor throws IllegalArgumentException for an unrecognised
						// colour string. The catch then keeps the default background.
						drawable.setColor(Color.parseColor(answer.getAuthorColor()));
						authorLetterTv.setBackgroundDrawable(drawable);
					} catch (IllegalArgumentException e) {
						// the colour string could not be parsed
						e.printStackTrace();
					}

				}
			} else {
				authorLetterTv.setVisibility(View.INVISIBLE);
				authorImg.setVisibility(View.INVISIBLE);
			}
		}
	}

	/**
	 * This affects only later bindAnswer calls. Views already bound are not refreshed.
	 */
	public void setPageType(QuestionScreen pageType) {
		this.pageType = pageType;
	}
}
