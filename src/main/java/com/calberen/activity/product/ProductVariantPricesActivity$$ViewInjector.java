/*
 * Binds the three views that ProductVariantPricesActivity reads from its layout, and clears them
 * again. inject first runs the parent injector for the base activity's views. It then looks up
 * each id through the finder and casts the view onto the matching activity field. reset follows
 * the same order: the parent reset first, then each field set back to null.
 */
package com.calberen.activity.product;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;

public class ProductVariantPricesActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.activity.product.ProductVariantPricesActivity target, Object source) {
    NMobFragmentActivity$$ViewInjector.inject(finder, target, source);

    target.variantCountText = (TextView) finder.findRequiredView(source, R.id.tv_variant_count, "field 'variantCountText'");
    target.storeLogoImage = (ImageView) finder.findRequiredView(source, R.id.priceItemStoreLogo, "field 'storeLogoImage'");
    target.variantPricesList = (LinearLayout) finder.findRequiredView(source, R.id.variant_prices_list, "field 'variantPricesList'");
  }

  public static void reset(com.calberen.activity.product.ProductVariantPricesActivity target) {
    NMobFragmentActivity$$ViewInjector.reset(target);

    target.variantCountText = null;
    target.storeLogoImage = null;
    target.variantPricesList = null;
  }
}
