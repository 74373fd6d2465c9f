/*
 * Shows the feed's header row with the currently selected sort option and a change link that opens
 * a dialog of all options. The option list is handed in at construction and kept by reference.
 * bindSortingOptions reads that list to fill the sort label. The dialog reads it again at tap time
 * to map the chosen row back to an option, which is then posted on the app event bus as a
 * FeedSortingChangeClicked event.
 */
package com.calberen.holder.feed;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.FeedSortingChangeClicked;
import com.calberen.response.feeds.FeedSortingOption;
import com.calberen.utils.FontUtils;

import java.util.ArrayList;
import java.util.List;

public class FeedHeaderHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.tv_feed_header_sortBy)
    TextView tvsortByText;

    @InjectView(R.id.tv_feed_header_change)
    TextView tvchangeText;

    @InjectView(R.id.ll_header_container)
    LinearLayout llContainer;

    @InjectView(R.id.tv_feed_header_text)
    TextView tvText;

    List<FeedSortingOption> feedSortingOptions;

    public FeedHeaderHolder(View itemView, List<FeedSortingOption> feedSortingOptions) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        this.feedSortingOptions = feedSortingOptions;
        setupTypefaces();
    }

    //region Utils
    private void setupTypefaces() {
        tvText.setTypeface(FontUtils.getRobotoRegularFont());
        tvsortByText.setTypeface(FontUtils.getRobotoMediumFont());
        tvchangeText.setTypeface(FontUtils.getRobotoMediumFont());
    }

    public void bindSortingOptions(final Context context) {
        // A null or empty list hides the whole header container instead of showing a sort label
        // with nothing to change to.
        if (feedSortingOptions != null && feedSortingOptions.size() > 0) {
            // The loop does not stop at the first match, so when several options are selected the
            // last one wins. With none selected, the label keeps its previous text.
            for (FeedSortingOption option : feedSortingOptions) {
                if (option.isSelected()) {
                    tvsortByText.setText(option.displayName);
                }
            }


            tvchangeText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);

                    // Names are added in list order, so the row index the dialog passes back maps
                    // directly to feedSortingOptions.get below.
                    List<String> items = new ArrayList<>(feedSortingOptions.size());
                    for (FeedSortingOption option : feedSortingOptions) {
                        items.add(option.displayName);
                    }

                    CharSequence[] charSequence = items.toArray(new String[items.size()]);
                    builder.setTitle("Change To")
                            .setItems(charSequence, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    FeedSortingOption option = feedSortingOptions.get(which);
                                    AppBus.getInstance().post(new FeedSortingChangeClicked(option));
                                }
                            });
                    builder.create().show();
                }
            });
        } else {
            llContainer.setVisibility(View.GONE);
        }
    }
    //endregion
}
