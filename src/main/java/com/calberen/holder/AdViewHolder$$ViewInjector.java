/*
 * Binds AdViewHolder's image field to the native ad image view found by id in the source, and
 * reset sets that field back to null.
 */
package com.calberen.holder;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.calberen.R;

public class AdViewHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final AdViewHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.native_ad_img, "field 'nativeAdImg'");
    target.nativeAdImg = (ImageView) view;
  }

  public static void reset(AdViewHolder target) {
    target.nativeAdImg = null;
  }
}
