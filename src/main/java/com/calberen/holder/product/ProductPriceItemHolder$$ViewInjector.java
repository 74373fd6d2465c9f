/*
 * Attaches a ProductPriceItemHolder to its layout. inject looks up each required view in source
 * through the finder, casts it to the holder's field type and stores it, then wires the
 * go-to-store button to holder.goToStore. reset sets each of those fields back to null. inject
 * must run before the holder binds any data, and after reset the holder has no views to write to.
 */
package com.calberen.holder.product;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;

public class ProductPriceItemHolder$$ViewInjector {
  /**
   * Each findRequiredView call fails with its description string when the id is missing from
   * source, so every listed view must exist in the layout, and each cast requires the view to
   * match the field's type. holder is final so the click listener below can call it.
   */
  public static void inject(ButterKnife.Finder finder, final ProductPriceItemHolder holder, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.priceItemStoreLogo, "field 'storeLogo'");
    holder.storeLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.priceItemOfferPrice, "field 'offerPrice'");
    holder.offerPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.priceItemOfferCash, "field 'priceItemOfferCashBack'");
    holder.priceItemOfferCashBack = (TextView) view;
    view = finder.findRequiredView(source, R.id.priceItemGoToStoreBtn, "field 'gotoStoreButton'");
    holder.gotoStoreButton = (Button) view;
    // The listener goes on the view just stored as gotoStoreButton. The debouncing base class
    // drops clicks that come too quickly after one another, so a single tap starts a single
    // goToStore.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View clickedView
        ) {
          holder.goToStore();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_prices_item_store_features, "field 'features'");
    holder.features = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_prices_item_offer, "field 'offer'");
    holder.offer = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price_out_of_stock, "field 'outOfStock'");
    holder.outOfStock = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price_coupon, "field 'getCouponText'");
    holder.getCouponText = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_price_coupon_prefix, "field 'couponCodePrefix'");
    holder.couponCodePrefix = (TextView) view;
    view = finder.findRequiredView(source, R.id.priceItemOriginalPrice, "field 'priceItemOriginalPrice'");
    holder.priceItemOriginalPrice = (TextView) view;
    view = finder.findRequiredView(source, R.id.variant_color, "field 'variantColor'");
    holder.variantColor = (ImageView) view;
    view = finder.findRequiredView(source, R.id.variant_color_name, "field 'variantColorName'");
    holder.variantColorName = (TextView) view;
    view = finder.findRequiredView(source, R.id.variant_count, "field 'variantCount'");
    holder.variantCount = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_prices_item_offer_with_link, "field 'offerMessageWithLink'");
    holder.offerMessageWithLink = (TextView) view;
    view = finder.findRequiredView(source, R.id.tv_view_all_offers, "field 'viewAllOffers'");
    holder.viewAllOffers = (TextView) view;
    view = finder.findRequiredView(source, R.id.offers_container, "field 'offersContainer'");
    holder.offersContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.lvOffer, "field 'lvOffer'");
    holder.lvOffer = (LinearLayout) view;
  }

  /**
   * Clears the same seventeen fields that inject fills, releasing the view references. The
   * button's click listener stays set on the view itself.
   */
  public static void reset(ProductPriceItemHolder holder) {
    holder.storeLogo = null;
    holder.offerPrice = null;
    holder.priceItemOfferCashBack = null;
    holder.gotoStoreButton = null;
    holder.features = null;
    holder.offer = null;
    holder.outOfStock = null;
    holder.getCouponText = null;
    holder.couponCodePrefix = null;
    holder.priceItemOriginalPrice = null;
    holder.variantColor = null;
    holder.variantColorName = null;
    holder.variantCount = null;
    holder.offerMessageWithLink = null;
    holder.viewAllOffers = null;
    holder.offersContainer = null;
    holder.lvOffer = null;
  }
}
