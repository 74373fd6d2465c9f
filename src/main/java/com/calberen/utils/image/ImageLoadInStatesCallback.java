/*
 * Holds the two views that a staged image load toggles, and flips their visibility when Picasso
 * reports the outcome.
 */
package com.calberen.utils.image;

import android.view.View;
import android.widget.ImageView;

import com.squareup.picasso.Callback;

/**
 * For PicassoUtils.loadImageInStates: the image view stays hidden behind its loading view until
 * the first image is in; then the image is shown and the loading view hidden. After an error only
 * the loading view is hidden.
 */
public class ImageLoadInStatesCallback implements Callback {

    private final ImageView imageView;
    private final View loadingView;

    public ImageLoadInStatesCallback(ImageView imageView, View loadingView) {
        this.imageView = imageView;
        this.loadingView = loadingView;
    }

    @Override
    public void onSuccess() {
        // Either view may be null; each is changed only when present, so a caller can pass just
        // one of them.
        if (imageView != null) {
            imageView.setVisibility(View.VISIBLE);
        }
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onError() {
        // The image view is left untouched, so whatever it showed before, or its hidden state,
        // stays.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
}
