package com.calberen.holder;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.InjectView;

import com.calberen.R;

/**
 * Holds the native ad image, bound from R.id.native_ad_img.
 */
public class AdViewHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.native_ad_img)
    ImageView nativeAdImg;
    protected AdViewHolder( ) {
        super( null );
    }
}
