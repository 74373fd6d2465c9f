/*
 * Looks up the single gallery ImageView in source, failing if the id is missing, and stores it on
 * the holder. reset sets it back to null.
 */
package com.calberen.holder.product;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.calberen.R;

public class ProductSpecGallerySliderViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, ProductSpecGallerySliderViewHolder holder, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_spec_gallery_image, "field 'iv_spec_gallery_image'");
    holder.iv_spec_gallery_image = (ImageView) view;
  }

  public static void reset(ProductSpecGallerySliderViewHolder holder) {
    holder.iv_spec_gallery_image = null;
  }
}
