/*
 * Binds a question card by building sub-holders over the same item view and passing down the
 * screen and analytics category and label. On HOME or SEARCH, when the question has a popular
 * answer, the card shows that answer: its author header, bottom bar and HTML body. Otherwise it
 * shows the question's own details. The screen must be set through setScreen before binding,
 * because it is read only inside bindQuestionWithView.
 */
package com.calberen.holder.qna;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.InjectView;
import butterknife.Optional;

import app.question.tracking.QuestionScreen;

import com.calberen.R;
import com.calberen.response.qna.Question;
import com.calberen.view.ExpandableWebview;

import viewholder.BaseHolder;

public class QnAQuestionHolder extends BaseHolder {

    /**
     * questionHeaderHolder, answerAuthorHeader and questionDetailsHolder are rebuilt on every
     * bind. answerBottomBarHolder is created once and then reused.
     */
    QuestionHeaderHolder questionHeaderHolder;
    AnswerAuthorHeader answerAuthorHeader;
    QuestionDetailsHolder questionDetailsHolder;
    AnswerBottomBarHolder answerBottomBarHolder;

    /**
     * Stays null until setScreen is called. A null screen matches neither HOME nor SEARCH, so
     * binding then takes the details branch.
     */
    private QuestionScreen screen;

    public QnAQuestionHolder(View itemView) {
        super(itemView);
    }

    @Optional
    @InjectView(R.id.answer_content_container)
    LinearLayout answerContentViewContainer;

    @Optional
    @InjectView(R.id.answer_content)
    ExpandableWebview answerContentView;

    /**
     * Same as bindQuestionWithView with no placeholder view.
     */
    public void bindQuestion(Context mContext, Question question) {
        bindQuestionWithView(mContext, question, null);
    }

    /**
     * A null question leaves the card untouched. The header is always bound first, with the
     * current screen and analytics values.
     */
    public void bindQuestionWithView(Context mContext, Question question, View placeholderView) {

        if (question != null) {
            questionHeaderHolder = new QuestionHeaderHolder(getItemView());
            questionHeaderHolder.setScreen(screen);
            questionHeaderHolder.setGaEventCategory(getGaEventCategory());
            questionHeaderHolder.setGaEventLabel(getGaEventLabel());
            questionHeaderHolder.bind(mContext, question, placeholderView);

            // A HOME card whose question has no popular answer also falls through to the details
            // branch.
            if ((screen == QuestionScreen.HOME || screen == QuestionScreen.SEARCH) && question.getPopularAnswer() != null) {
                answerAuthorHeader = new AnswerAuthorHeader(getItemView());
                answerAuthorHeader.setPageType(screen);
                answerAuthorHeader.setGaEventCategory(getGaEventCategory());
                answerAuthorHeader.setGaEventLabel(getGaEventLabel());
                answerAuthorHeader.bindAnswer(mContext, question.getPopularAnswer());

                // Reusing the bottom bar keeps its toggles, whose listeners are replaced on every
                // bindAnswer call.
                if(answerBottomBarHolder == null) {
                    answerBottomBarHolder = new AnswerBottomBarHolder(getItemView());
                }

                // The screen is set before bindAnswer because it chooses the bottom bar's
                // visibility and analytics.
                answerBottomBarHolder.setScreen(screen);
                answerBottomBarHolder.setGaEventCategory(getGaEventCategory());
                answerBottomBarHolder.setGaEventLabel(getGaEventLabel());
                answerBottomBarHolder.bindAnswer(mContext, question.getPopularAnswer(), question);

                // The answer body is filled only when the layout has the optional container.
                if (answerContentViewContainer != null) {

                    answerContentView.setGaEventCategory(getGaEventCategory());
                    // Tags the content with the popular answer id, for example "L:ans=42" for
                    // label L and answer 42.
                    answerContentView.setGaEventLabel(getGaEventLabel() + ":ans=" + question.getPopularAnswer().getId());
                    // On HOME and SEARCH this call always passes true, because the enclosing
                    // branch runs only for those screens.
                    answerContentView.setExpandable(screen == QuestionScreen.HOME || screen == QuestionScreen.SEARCH);
                    answerContentView.loadContent(question.getPopularAnswer().getAnswer(), "text/html", "UTF-8", question.getPopularAnswer().isHasRichContent());
                }
            } else {
                questionDetailsHolder = new QuestionDetailsHolder(getItemView());
                questionDetailsHolder.setMode(screen);
                questionDetailsHolder.setGaEventCategory(getGaEventCategory());
                questionDetailsHolder.setGaEventLabel(getGaEventLabel());
                questionDetailsHolder.bindQuestion(mContext, question);
            }

        }
    }

    /**
     * Stored for the next bind. It does not redraw a card that is already bound.
     */
    public void setScreen(QuestionScreen mode) {
        this.screen = mode;
    }
}
