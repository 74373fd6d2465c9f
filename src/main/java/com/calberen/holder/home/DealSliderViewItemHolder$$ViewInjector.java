/*
 * Connects the nine views of a deal slider item to a DealSliderViewItemHolder: inject finds each
 * view by id in the source and casts it to the field's type, and reset nulls every field again.
 * Every lookup is required, so ButterKnife throws when an id is absent from the layout and names
 * the quoted field in the message.
 */
package com.calberen.holder.home;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.view.StrikethroughTextview;

public class DealSliderViewItemHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DealSliderViewItemHolder target, Object source) {
    target.imageView = (ImageView) finder.findRequiredView(source, R.id.iv_deal_slider_item, "field 'imageView'");
    target.title = (TextView) finder.findRequiredView(source, R.id.tv_deal_slider_item_title, "field 'title'");
    target.offerPrice = (TextView) finder.findRequiredView(source, R.id.tv_deal_slider_item_offer_price, "field 'offerPrice'");
    // The original price view is cast to StrikethroughTextview, so the layout must use that class
    // for this id or the cast fails with a ClassCastException.
    target.originalPrice = (StrikethroughTextview) finder.findRequiredView(source, R.id.tv_deal_slider_item_original_price, "field 'originalPrice'");
    target.percent = (TextView) finder.findRequiredView(source, R.id.tv_deal_slider_item_percentage_off, "field 'percent'");
    target.dealStoreName = (TextView) finder.findRequiredView(source, R.id.deal_store_name, "field 'dealStoreName'");
    target.dealExpiry = (TextView) finder.findRequiredView(source, R.id.tv_deal_expiry, "field 'dealExpiry'");
    target.storeLogoIv = (ImageView) finder.findRequiredView(source, R.id.store_img, "field 'storeLogoIv'");
    target.goToStoreBtn = (TextView) finder.findRequiredView(source, R.id.go_to_store_btn, "field 'goToStoreBtn'");
  }

  /**
   * reset clears all nine fields; any access to a view after this throws a NullPointerException.
   */
  public static void reset(DealSliderViewItemHolder target) {
    target.imageView = null;
    target.title = null;
    target.offerPrice = null;
    target.originalPrice = null;
    target.percent = null;
    target.dealStoreName = null;
    target.dealExpiry = null;
    target.storeLogoIv = null;
    target.goToStoreBtn = null;
  }
}
