/*
 * Recycler view row that holds a native ad image; its constructor has ButterKnife fill the
 * nativeAdImg field from the item view.
 */
package com.calberen.holder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;

public class AdViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.native_ad_img)
    ImageView nativeAdImg;
    protected AdViewHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
    }
}
