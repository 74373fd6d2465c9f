/*
 * Shows one slider card: a question's text and, when it has a popular answer, that answer's
 * author, relative time, HTML body and a content-type icon. The constructor sets fonts on the
 * injected views, and bindItem fills them from a QuestionHeaderItem. Because holders are reused,
 * each bind that has a question either sets or clears every answer view.
 */
package com.calberen.holder.qna;

import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import viewholder.BaseHolder;
import api.HtmlListTagHandler;

import com.calberen.R;
import com.calberen.response.page.qna.QuestionHeaderItem;
import com.calberen.response.qna.Answer;
import com.calberen.response.qna.Question;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;

public class QnaSliderItemHolder extends BaseHolder {

	@InjectView(R.id.question_text)
	TextView questionTv;
	@InjectView(R.id.answer_author_name)
	TextView authorNameTv;
	@InjectView(R.id.answer_author_time_divider)
	View timeDivider;
	@InjectView(R.id.answered_at_time)
	TextView answeredAtTv;
	@InjectView(R.id.content_type_img)
	ImageView contentTypeImg;
	@InjectView(R.id.answer_text)
	TextView answerTv;


	public QnaSliderItemHolder(View itemView) {
		super(itemView);
		applyFonts();
	}

	private void applyFonts() {
		questionTv.setTypeface(FontUtils.getRobotoMediumFont());
		authorNameTv.setTypeface(FontUtils.getRobotoRegularFont());
		answeredAtTv.setTypeface(FontUtils.getRobotoRegularFont());
		answerTv.setTypeface(FontUtils.getRobotoRegularFont());
	}

	public void bindItem(Context context, QuestionHeaderItem item) {
		// A null item, or one without a question, returns with nothing changed, so the card keeps
		// whatever an earlier bind put there.
		if(item != null && item.getQuestion() != null) {

			Question question = item.getQuestion();

			questionTv.setText(StringUtils.formatSpecialChars(question.getQuestion()));

			// Without a popular answer the answer views are cleared and hidden.
			if(question.getPopularAnswer() != null) {

				Answer answer = question.getPopularAnswer();

				authorNameTv.setText(StringUtils.formatSpecialChars(answer.getAuthorName()));

				boolean timeExists = false;
				if(StringUtils.isNotEmpty(answer.getTimeAgo())) {
					timeExists = true;
				}

				// Divider and time are shown and hidden together, so an empty time leaves no stray
				// separator beside the author name.
				timeDivider.setVisibility(timeExists?View.VISIBLE:View.GONE);
				answeredAtTv.setVisibility(timeExists?View.VISIBLE:View.GONE);
				if(timeExists) {
					answeredAtTv.setText(answer.getTimeAgo());
				}

				if(StringUtils.isNotEmpty(answer.getAnswer())) {
					// The body is rendered from HTML with HtmlListTagHandler as the tag handler.
					// An empty answer becomes blank text, so a reused card drops its old body.
					answerTv.setText(Html.fromHtml(answer.getAnswer(), null, new HtmlListTagHandler()));
				} else {
					answerTv.setText("");
				}

				// Type 1 shows the image icon and type 2 the video icon; 0 and any other value
				// hide the icon.
				switch (answer.getDisplayContentType()) {
					case 0:
						contentTypeImg.setVisibility(View.GONE);
						break;
					case 1:
						contentTypeImg.setVisibility(View.VISIBLE);
						contentTypeImg.setImageResource(R.drawable.image_icon);
						break;
					case 2:
						contentTypeImg.setVisibility(View.VISIBLE);
						contentTypeImg.setImageResource(R.drawable.video_icon);
						break;
					default:
						contentTypeImg.setVisibility(View.GONE);
						break;
				}

			} else {
				authorNameTv.setText("");
				timeDivider.setVisibility(View.GONE);
				answeredAtTv.setVisibility(View.GONE);
				answerTv.setText("");
				contentTypeImg.setVisibility(View.GONE);
			}
		}
	}
}
