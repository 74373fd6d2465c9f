/*
 * Shows one spec option in a comparison view as a heading, an optional summary and a score bar.
 * The constructor injects the views and applies fonts. bindOption then fills them from a
 * SpecGroupOption and a score. If setProgressInvisible is called before bindOption, it chooses how
 * the bar hides when the score is not positive.
 */
package com.calberen.holder.compare;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.page.detail.spec.SpecGroupOption;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;

import ui.widget.ScoreUtils;

public class CompareFeaturedSpecOptionsHolder {

    @InjectView(R.id.spec_group_option_title)
    TextView specGroupTitle;
    @InjectView(R.id.spec_group_option_summary)
    TextView specGroupSummary;
    @InjectView(R.id.spec_group_option_progress)
    ProgressBar specGroupProgressBar;

    /**
     * True hides the bar with INVISIBLE, keeping its space in the layout; false hides it with
     * GONE.
     */
    private boolean progressInvisible = false;

    public CompareFeaturedSpecOptionsHolder(View view){
        ButterKnife.inject(this, view);
        setupTypefaces();
    }

    private void setupTypefaces() {

        specGroupTitle.setTypeface(FontUtils.getRobotoRegularFont());
        specGroupSummary.setTypeface(FontUtils.getRobotoRegularFont());

    }

    public void bindOption(Context context,SpecGroupOption option,int scorePower){

        if(option!=null){
            specGroupTitle.setText(option.getHeadingValue());

            if(StringUtils.isNotEmpty(option.getDisplayValue())) {
                specGroupSummary.setText(option.getDisplayValue());
            }else{
                // An empty display value hides the summary entirely with GONE.
                specGroupSummary.setVisibility(View.GONE);
            }

            // A score of zero or below hides the bar. A positive score is set as the progress and
            // also passed, with the bar, to ScoreUtils.bindScoreBar.
            if(scorePower>0 ) {
                specGroupProgressBar.setVisibility(View.VISIBLE);
                specGroupProgressBar.setProgress(scorePower);
                ScoreUtils.bindScoreBar(scorePower, specGroupProgressBar, context);
            }else{
                specGroupProgressBar.setVisibility(progressInvisible?View.INVISIBLE:View.GONE);
            }

        }else {
            // Without an option only the title changes; the summary and the bar keep their
            // previous state.
            specGroupTitle.setText("N/A");
        }
    }

    public void setProgressInvisible(boolean progressInvisible) {
        this.progressInvisible = progressInvisible;
    }
}
