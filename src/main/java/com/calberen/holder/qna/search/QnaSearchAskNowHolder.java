/*
 * Draws the ask-now bar for the current search mode and the typed term. bind chooses between the
 * typed text and the invalid-question message, swaps the button for the progress view while a
 * question is being asked, and enables the button only when there is valid text to send. A click
 * posts the term on the app bus, and whoever subscribes to QnaQuestionAskedEvent acts on it.
 */
package com.calberen.holder.qna.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.question.tracking.QuestionSearchSource;

import com.calberen.R;
import com.calberen.event.AppBus;
import com.calberen.event.qna.search.QnaQuestionAskedEvent;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;

import viewholder.BaseHolder;

/**
 * The "ask now" bar for the typed text. Its button posts the text as a QnaQuestionAskedEvent; while
 * the question is being posted it shows progress, and after the server refused it, an invalid
 * question message until the text changes.
 */
public class QnaSearchAskNowHolder extends BaseHolder {

    private final TextView askText;

    private final TextView askNowBtn;

    private final View askProgress;

    public QnaSearchAskNowHolder(View itemView) {
        super(itemView);
        askText = (TextView) itemView.findViewById(R.id.ask_now_text);
        askNowBtn = (TextView) itemView.findViewById(R.id.ask_now_btn);
        askProgress = itemView.findViewById(R.id.ask_now_progress);
        askText.setTypeface(FontUtils.getRobotoRegularFont());
        askNowBtn.setTypeface(FontUtils.getRobotoMediumFont());
    }

    public void bind(Context context, QuestionSearchSource searchMode, final String searchTerm) {
        // Only these two modes change the bar; any other mode, null included, shows the typed text
        // with the button visible.
        boolean asking = searchMode == QuestionSearchSource.ASKING_QUESTION;
        boolean invalid = searchMode == QuestionSearchSource.ASKING_INVALID_QUETION;
        if (invalid) {
            askText.setText(R.string.qna_invalid_question_text);
        } else {
            // The typed text is shown in every mode except the invalid one.
            askText.setText(StringUtils.isNotEmpty(searchTerm) ? searchTerm : "");
        }
        // While a question is being asked, the progress view takes the button's place, so the
        // button cannot be pressed again.
        askProgress.setVisibility(asking ? View.VISIBLE : View.GONE);
        askNowBtn.setVisibility(asking ? View.GONE : View.VISIBLE);
        // Enabled only outside both the asking and the invalid modes and with non-empty text; for
        // example, a normal mode with "" leaves the button disabled.
        askNowBtn.setEnabled(!asking && !invalid && StringUtils.isNotEmpty(searchTerm));
        // The listener is replaced on every bind and captures this bind's term, so a reused bar
        // posts the text it is showing.
        askNowBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppBus.getInstance().post(new QnaQuestionAskedEvent(searchTerm));
            }
        });
    }
}
