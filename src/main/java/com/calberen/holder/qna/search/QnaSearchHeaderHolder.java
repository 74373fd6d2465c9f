/*
 * Builds a single header line from a string resource, the question count and the quoted topic or
 * search text. The text view is looked up once in the constructor, and bind can run again each
 * time the row is reused.
 */
package com.calberen.holder.qna.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.utils.StringUtils;

import viewholder.BaseHolder;

/**
 * The first row of a question list: how many questions there are about the topic or search text,
 * e.g. 12 questions about "battery".
 */
public class QnaSearchHeaderHolder extends BaseHolder {

    private final TextView headerText;

    public QnaSearchHeaderHolder(View itemView) {
        super(itemView);
        headerText = (TextView) itemView.findViewById(R.id.qna_search_header_text);
    }

    /**
     * count is the number of questions; name is the topic title or the search text.
     */
    public void bind(Context context, long count, String name) {
        // A null or empty name gives an empty quoted part instead of a pair of bare quotes;
        // battery becomes "battery" with the quotes kept.
        String quotedName = StringUtils.isNotEmpty(name) ? "\"" + name + "\"" : "";
        headerText.setText(StringUtils.getQnaSearchHeaderText(
                context.getResources().getString(R.string.qna_search_header_text), quotedName, count));
    }
}
