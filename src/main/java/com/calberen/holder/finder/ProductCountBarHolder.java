/*
 * Drives the results-count bar of a finder list: the count text plus a save-filter button whose
 * state follows the caller's flags. The constructor binds and styles the two views, and
 * bindResults fills them on each bind. setSaveFilterVisible only stores a flag that bindResults
 * reads, so it affects later bindResults calls only. When the echo-events preference is on,
 * tapping the count shows and copies the current search URL from the hosting FilterHost.
 */
package com.calberen.holder.finder;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.utils.FontUtils;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.StringUtils;

import finder.FilterHost;

public class ProductCountBarHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.results_count_text)TextView resultsCountTv;
    @InjectView(R.id.finderSaveFilterBtn)TextView saveFilterBtn;

    /**
     * Defaults to true, so the button shows unless a caller hides it before binding.
     */
    private boolean saveFilterVisible = true;

    public ProductCountBarHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        initFonts();
    }

    private void initFonts() {
        resultsCountTv.setTypeface(FontUtils.getRobotoMediumFont());
        saveFilterBtn.setTypeface(FontUtils.getRobotoMediumFont());
    }


    public void bindResults(final Context context, CharSequence viewing, View.OnClickListener saveFilterClickListener, boolean saveEnabled) {
        // A null or empty count string leaves the whole bar as it was, including the button and
        // its listener.
        if (viewing != null && StringUtils.isNotEmpty(viewing.toString())) {
            resultsCountTv.setText(viewing);
            saveFilterBtn.setVisibility(saveFilterVisible ? View.VISIBLE : View.GONE);
            saveFilterBtn.setOnClickListener(saveFilterClickListener);
            if (saveEnabled) {
                saveFilterBtn.setEnabled(true);
                saveFilterBtn.setAlpha(1f);
                saveFilterBtn.setText(R.string.save_filter_btn_lbl);
            } else {
                // Disabled state: the button is dimmed to 60% opacity and shows the saved label.
                // Its listener stays attached but does not fire while the button is disabled.
                saveFilterBtn.setEnabled(false);
                saveFilterBtn.setAlpha(0.6f);
                saveFilterBtn.setText(R.string.save_filter_saved_btn_lbl);
            }

            // Only a context that implements FilterHost can supply the search filter; with any
            // other context the debug tap does nothing.
            final FilterHost host = (context instanceof FilterHost) ? (FilterHost) context : null;
            if (SharedPrefUtil.getInstance().echoActivityEvents()) {
                // Debug aid: tapping the count shows the current search request and copies it to the clipboard
                resultsCountTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (host != null && host.getSearchFilter() != null) {
                            Toast.makeText(context, host.getSearchFilter().buildUrl(), Toast.LENGTH_LONG).show();
                            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                            ClipData clip = ClipData.newPlainText("dummy", host.getSearchFilter().buildUrl());
                            clipboard.setPrimaryClip(clip);
                        }
                    }
                });
            }
        }
    }

    public void setSaveFilterVisible(boolean saveFilterVisible) {
        this.saveFilterVisible = saveFilterVisible;
    }
}
