/*
 * Shows one sort option as a label with a green tick that appears only for the selected option.
 */
package com.calberen.holder.finder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;

import sort.SortOption;

public class SortByItemHolder {
    @InjectView(R.id.sortByIv)
    ImageView sortByIv;
    @InjectView(R.id.sortByTv)
    TextView sortByTv;

    public SortByItemHolder(View v) {
        ButterKnife.inject(this, v);
    }

    public void bind(Context context, SortOption sortItem) {
        sortByTv.setText(sortItem.sortLabel);
        sortByIv.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_circle_tick_green));
        // INVISIBLE rather than GONE keeps the tick's space, so the labels of selected and
        // unselected rows line up.
        if(sortItem.selected) sortByIv.setVisibility(View.VISIBLE);
        else sortByIv.setVisibility(View.INVISIBLE);
    }
}
