/*
 * Draws the row under the typed suggestions and opens the full results on tap. bind builds the
 * text from the hint and the quoted term and installs a new click listener each time. The click
 * records analytics and then asks the hosting context, if it is an AlbumView, to show results for
 * the term.
 */
package com.calberen.holder.qna.search;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import album.AlbumView;
import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.utils.StringUtils;

import viewholder.BaseHolder;

/**
 * The row under the suggestions while text is typed: a hint and the typed text; tapping it shows
 * the full search results for that text on the hosting screen.
 */
public class QnaSearchFooterHolder extends BaseHolder {

    private final TextView footerText;

    public QnaSearchFooterHolder(View itemView) {
        super(itemView);
        footerText = (TextView) itemView.findViewById(R.id.qna_search_footer_text);
    }

    public void bind(final Context context, final String searchTerm) {
        // The term is wrapped in double quotes, and a null term gives two quotes with nothing
        // between them. getQnaSearchFooterText then joins it with the hint to form the shown text.
        footerText.setText(StringUtils.getQnaSearchFooterText(
                context.getResources().getString(R.string.qna_search_footer_hint),
                "\"" + (searchTerm != null ? searchTerm : "") + "\""));
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty term makes the tap do nothing at all: no tracking and no search.
                if (StringUtils.isEmpty(searchTerm)) {
                    return;
                }
                try {
                    AnalyticsHelper.sendEvent(getGaEventCategory(), "see_all_results", getGaEventLabel(), 1L);
                    AnalyticsTracker.trackAction(getGaEventCategory(), "see_all_results", getGaEventLabel());
                } catch (Exception e) {
                    // tracking never blocks the results
                }
                // Only a context that is an AlbumView can show the results; with any other context
                // the click is still tracked, but nothing opens.
                if (context instanceof AlbumView) {
                    ((AlbumView) context).showSearchResults(searchTerm);
                }
            }
        });
    }
}
