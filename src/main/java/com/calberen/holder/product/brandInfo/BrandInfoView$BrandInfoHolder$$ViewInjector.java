/*
 * Binds a BrandInfoHolder's brandInfoText field to the layout's brand_info_text TextView through
 * ButterKnife's Finder, requiring that view to exist, and reset sets the field back to null.
 */
package com.calberen.holder.product.brandInfo;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class BrandInfoView$BrandInfoHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BrandInfoView.BrandInfoHolder target, Object source) {
    target.brandInfoText = (TextView) finder.findRequiredView(source, R.id.brand_info_text, "field 'brandInfoText'");
  }

  public static void reset(BrandInfoView.BrandInfoHolder target) {
    target.brandInfoText = null;
  }
}
