/*
 * Shows one answer on a question screen by handing parts of the same item view to two helper
 * holders, an author header and a bottom bar. It then loads the answer's HTML into an expandable
 * web view when the layout has a content container. setPageType must come before bindAnswer,
 * because the page type is passed to both helpers and decides whether the content can expand.
 */
package com.calberen.holder.qna.detail;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.Optional;

import com.calberen.R;
import com.calberen.holder.qna.AnswerAuthorHeader;
import com.calberen.holder.qna.AnswerBottomBarHolder;
import com.calberen.response.qna.Answer;
import com.calberen.view.ExpandableWebview;

import app.question.tracking.QuestionScreen;

import viewholder.BaseHolder;

public class AnswerHolder extends BaseHolder {

	@Optional
	@InjectView(R.id.answer_content)
	ExpandableWebview answerContentView;

	@Optional
	@InjectView(R.id.answer_content_container)
    LinearLayout answerContentViewContainer;

	AnswerAuthorHeader authorHeader;
	AnswerBottomBarHolder bottomBarHolder;

	private QuestionScreen pageType;

	public void bindAnswer(Context context, Answer answerItem) {
		if (answerItem != null) {
			// A new header is built on every bind, while the bottom bar below is created once and
			// reused on later binds.
			authorHeader = new AnswerAuthorHeader(getItemView());
			authorHeader.setPageType(pageType);
            authorHeader.setGaEventCategory(getGaEventCategory());
            authorHeader.setGaEventLabel(getGaEventLabel());
			authorHeader.bindAnswer(context, answerItem);
			if (bottomBarHolder == null) {
				bottomBarHolder = new AnswerBottomBarHolder(getItemView());
			}
            bottomBarHolder.setScreen(pageType);
            bottomBarHolder.setGaEventCategory(getGaEventCategory());
            bottomBarHolder.setGaEventLabel(getGaEventLabel());
			bottomBarHolder.bindAnswer(context, answerItem, null);
			if (answerContentViewContainer != null) {
                // Content is expandable only on the HOME and SEARCH screens. Any other page type,
                // including an unset null one, leaves it fixed.
                answerContentView.setExpandable(pageType == QuestionScreen.HOME || pageType == QuestionScreen.SEARCH);
                answerContentView.loadContent(
						answerItem.getAnswer(), "text/html", "UTF-8",
						answerItem.isHasRichContent());
			}
		}
	}

	public AnswerHolder(View itemView) {
		super(itemView);
	}

	public void setPageType(QuestionScreen pageType) {
		this.pageType = pageType;
	}

}
