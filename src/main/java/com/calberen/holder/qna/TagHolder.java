/*
 * Renders one tag chip whose look depends on the selection mode set before bind. SINGLE mode shows
 * the title with a "Question About: " prefix on a white background with no left padding. MULTIPLE
 * shows the bare title on the multi tag background.
 */
package com.calberen.holder.qna;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import viewholder.BaseHolder;

import com.calberen.R;
import com.calberen.response.qna.Tag;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;

import app.question.tracking.AnswerSelectionMode;

public class TagHolder extends BaseHolder {

    @InjectView(R.id.tag_name)
    TextView tagName;
    /**
     * Read in bind, so setMode must come first; QuestionHeaderHolder calls it before each bind.
     */
    private AnswerSelectionMode mode = AnswerSelectionMode.SINGLE;

    public TagHolder(View view) {
        super(view);

        initViews();
    }

    private void initViews() {
        tagName.setTypeface(FontUtils.getRobotoRegularFont());
    }

    @SuppressWarnings("deprecation")
    public void bind(final Context context, Tag tag) {
        if (tag != null) {
            // A null tag or an empty title leaves the text view exactly as it was.
            if (StringUtils.isNotEmpty(tag.getTitle())) {

                if (mode == AnswerSelectionMode.SINGLE) {
                    tagName.setBackgroundColor(Color.WHITE);
                    tagName.setText(StringUtils.getFormattedTagText("Question About: ", StringUtils
                            .formatSpecialChars(tag.getTitle())));
                    // Only the left padding is zeroed; the other three sides keep their current
                    // values.
                    tagName.setPadding(0, tagName.getPaddingTop(), tagName.getPaddingRight(), tagName.getPaddingBottom());
                } else {
                    tagName.setBackgroundResource(R.drawable.multi_qna_tag_bg);
                    tagName.setText(StringUtils.formatSpecialChars(tag.getTitle()));
                }

            }
        }
    }

    public void setMode(AnswerSelectionMode mode) {
        this.mode = mode;
    }

}
