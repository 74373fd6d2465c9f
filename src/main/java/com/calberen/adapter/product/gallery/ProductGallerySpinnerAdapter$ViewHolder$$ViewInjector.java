/*
 * Binds and unbinds the one text view of a gallery spinner row holder: inject finds the required
 * tv_item view in the source and stores it in tvItem, and reset sets tvItem back to null.
 */
package com.calberen.adapter.product.gallery;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class ProductGallerySpinnerAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final ProductGallerySpinnerAdapter.ViewHolder target, Object source) {
        target.tvItem = (TextView) finder.findRequiredView(source, R.id.tv_item, "field 'tvItem'"
        );
    }

    public static void reset(ProductGallerySpinnerAdapter.ViewHolder target) {
        target.tvItem = null;
    }
}
