/*
 * Binds one suggestion row from an untyped list item: the display text goes through highlight, and
 * the image and price views are shown or hidden according to which fields the option carries. The
 * click listener captures the option, the search text and the position, sends a tracking event,
 * then either opens a screen by the option's activity type or hands the display text to the
 * hosting context. Tracking needs the context to be an Activity, and plain searches need it to be
 * a SuggestionListener.
 */
package com.calberen.holder.search;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.host.SuggestionListener;

import com.calberen.R;
import com.calberen.response.autosuggest.AutoSuggestOption;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.Locale;

/**
 * One search suggestion: its text with the typed part in bold, its image and its price when it
 * has them. Tapping a suggestion that names a screen opens that screen; any other suggestion is
 * searched for through the hosting SuggestionListener.
 */
public class AutoSuggestItemHolder extends RecyclerView.ViewHolder {

    private final TextView suggestionText;

    private final ImageView suggestionImage;

    private final TextView suggestionPrice;

    public AutoSuggestItemHolder(View itemView) {
        super(itemView);
        suggestionText = (TextView) itemView.findViewById(R.id.suggestion_text);
        suggestionImage = (ImageView) itemView.findViewById(R.id.suggestion_image);
        suggestionPrice = (TextView) itemView.findViewById(R.id.suggestion_price);
        suggestionText.setTypeface(FontUtils.getRobotoRegularFont());
        suggestionPrice.setTypeface(FontUtils.getRobotoMediumFont());
    }

    /**
     * item is an AutoSuggestOption; position is its index in the suggestion list.
     */
    public void bindData(final Context context, Object item, final String searchText, final int position) {
        // Items of any other type are ignored, leaving the row as it was last bound.
        if (!(item instanceof AutoSuggestOption)) {
            return;
        }
        final AutoSuggestOption option = (AutoSuggestOption) item;
        // A null display text becomes empty, so neither highlight nor the tracking label ever sees
        // null.
        final String displayText = option.getDisplayText() != null ? option.getDisplayText() : "";
        suggestionText.setText(highlight(displayText, searchText));

        if (StringUtils.isNotEmpty(option.getImageUrl())) {
            suggestionImage.setVisibility(View.VISIBLE);
            PicassoUtils.getInstance().loadImage(suggestionImage, option.getImageUrl());
        } else {
            suggestionImage.setVisibility(View.GONE);
        }

        // The server's price text wins; otherwise a numeric price above zero is shown, with
        // longValue dropping any fraction before the digits reach the rupee formatter.
        if (StringUtils.isNotEmpty(option.getAppPriceText())) {
            suggestionPrice.setVisibility(View.VISIBLE);
            suggestionPrice.setText(option.getAppPriceText());
        } else if (option.getAppPrice() != null && option.getAppPrice() > 0) {
            suggestionPrice.setVisibility(View.VISIBLE);
            suggestionPrice.setText(StringUtils.displayNumberInRupees(String.valueOf(option.getAppPrice().longValue())));
        } else {
            suggestionPrice.setVisibility(View.GONE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // A context that is not an Activity makes this cast throw; the catch absorbs
                    // it, and only tracking is skipped.
                    String category = AppUtils.getGaEventCategory((Activity) context);
                    // For example, typed "bat", position 2 and text "battery case" give
                    // q=bat:pos=2:battery case.
                    String label = "q=" + (searchText != null ? searchText : "") + ":pos=" + position + ":" + displayText;
                    AnalyticsHelper.sendEvent(category, "auto_suggest", label, 1L);
                    AnalyticsTracker.trackAction(category, "auto_suggest", label);
                } catch (Exception e) {
                    // tracking never blocks the suggestion
                }
                // Without a positive activity type, the text is searched only when the host is a
                // SuggestionListener and the text is not empty; otherwise the tap does nothing
                // beyond tracking.
                if (option.getActivityType() > 0) {
                    ActivityUtils.loadActivityByTypeWithAnimation(option.getActivityType(), option.getEndPoint(),
                            option.getTabParam(), option.getExtraParam(), context);
                } else if (context instanceof SuggestionListener && StringUtils.isNotEmpty(displayText)) {
                    ((SuggestionListener) context).onSuggestionChanged(displayText);
                }
            }
        });
    }

    /**
     * The first place the typed text appears in the suggestion, ignoring case, is set in bold.
     */
    private static CharSequence highlight(String displayText, String searchText) {
        Spannable text = new SpannableString(StringUtils.formatSpecialChars(displayText).toString());
        if (StringUtils.isNotEmpty(searchText)) {
            String typed = searchText.trim().toLowerCase(Locale.getDefault());
            // The typed text is trimmed, and both sides are lowercased with the default locale:
            // "BAT " against "Battery" gives start 0 and bolds characters 0 to 3. Typing only
            // spaces gives -1, and nothing is bolded.
            int start = typed.isEmpty() ? -1 : text.toString().toLowerCase(Locale.getDefault()).indexOf(typed);
            if (start >= 0) {
                text.setSpan(new StyleSpan(FontUtils.getRobotoBoldFont().getStyle()), start, start + typed.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return text;
    }
}
