/*
 * Base for horizontal slider rows. The constructor injects an optional title, see-all button and
 * TwoWayView list, then styles whichever text views exist. updateDelayMs and pendingUpdate give
 * subclasses one shared slot for a delayed list refresh and its timing.
 */
package com.calberen.holder.home.sliders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import com.calberen.R;
import com.calberen.utils.FontUtils;

import org.lucasr.twowayview.TwoWayView;

public class BaseSliderListHolder extends RecyclerView.ViewHolder {

    @Optional
    @InjectView(R.id.slider_title)
    protected TextView sliderTitle;

    @Optional
    @InjectView(R.id.slider_see_all)
    protected TextView seeAllBtn;

    @Optional
    @InjectView(R.id.slider_list)
    protected TwoWayView sliderList;


    public BaseSliderListHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        applyTypefaces();
    }

    private void applyTypefaces() {
        if (sliderTitle != null) {
            sliderTitle.setTypeface(FontUtils.getRobotoBoldFont());
        }

        if (seeAllBtn != null) {
            seeAllBtn.setTypeface(FontUtils.getRobotoMediumFont());
        }
    }

    /**
     * The delay, in milliseconds, before a posted list update runs: 200.
     */
    protected final int updateDelayMs = 200;
    /**
     * Holds the last posted update so that a later bind can cancel it.
     */
    protected Runnable pendingUpdate = null;

}
