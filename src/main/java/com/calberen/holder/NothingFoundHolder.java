/*
 * Recycler view row that shows a message when a list has no items. The constructor binds the text
 * view and sets its font once. bindEmptyMessage then chooses the text by list source. It prefers a
 * non-empty text from the server response and falls back to a string resource.
 */
package com.calberen.holder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.utils.FontUtils;
import com.calberen.utils.ServerVariableUtils;

import listtypes.ListSource;

public class NothingFoundHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.tv_favourite_blank)
    TextView tvNothingFound;

    public NothingFoundHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        tvNothingFound.setTypeface(FontUtils.getRobotoRegularFont());
    }

    public void bindEmptyMessage(Context context, ListSource source) {
        // A null source leaves the text that is already shown unchanged.
        if (source != null) {
            String message = null;
            switch (source) {
                case FAVOURITES:
                    // With no server response, or a null or empty favouriteDefaultText, the
                    // favourites resource string is used instead.
                    message = ServerVariableUtils.serverVariableResponse != null && ServerVariableUtils.serverVariableResponse.favouriteDefaultText != null && !ServerVariableUtils.serverVariableResponse.favouriteDefaultText.isEmpty() ? ServerVariableUtils.serverVariableResponse.favouriteDefaultText : context.getResources().getString(R.string.favourites_no_item_summary_text);
                    break;
                case PRICE_ALERTS:
                    message = ServerVariableUtils.serverVariableResponse != null && ServerVariableUtils.serverVariableResponse.priceDropDefaultText != null && !ServerVariableUtils.serverVariableResponse.priceDropDefaultText.isEmpty() ? ServerVariableUtils.serverVariableResponse.priceDropDefaultText : context.getResources().getString(R.string.price_alert_no_item_summay_text);
                    break;
                case NOTIFY_ALERTS:
                    message = ServerVariableUtils.serverVariableResponse != null && ServerVariableUtils.serverVariableResponse.productLaunchDefaultText != null && !ServerVariableUtils.serverVariableResponse.productLaunchDefaultText.isEmpty() ? ServerVariableUtils.serverVariableResponse.productLaunchDefaultText : context.getResources().getString(R.string.launch_alert_no_item_summary_text);
                    break;
                // Any other source leaves message null, so setText receives null.
                default:
                    break;
            }

            tvNothingFound.setText(message);
        }
    }
}
