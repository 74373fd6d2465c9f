/*
 * Binds the nine view fields of DealListViewItemHolder to child views found by id in the source,
 * and nulls them again in reset. Each lookup goes through findRequiredView, so a missing id stops
 * injection and reports the quoted field name. A cast fails if the layout holds a different view
 * type at that id.
 */
package com.calberen.holder.deal;

import butterknife.ButterKnife;

import com.calberen.R;

public class DealListViewItemHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.deal.DealListViewItemHolder target, Object source) {
    target.imageView = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_deal_list_item, "field 'imageView'");
    target.title = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_deal_list_item_title, "field 'title'");
    // The layout must supply a StrikethroughTextview here, because the holder calls
    // setStrikeThroughColor on price.
    target.price = (com.calberen.view.StrikethroughTextview) finder.findRequiredView(source, R.id.tv_deal_list_item_price, "field 'price'");
    target.priceTag = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_deal_list_item_price_tag, "field 'priceTag'");
    target.offerPrice = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_deal_list_item_offer_price, "field 'offerPrice'");
    target.percent = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_deal_list_item_percentage_off, "field 'percent'");
    target.imageViewLogo = (android.widget.ImageView) finder.findRequiredView(source, R.id.iv_deal_list_item_logo, "field 'imageViewLogo'");
    target.dealExpiry = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_deal_list_item_expiry, "field 'dealExpiry'");
    target.goToStoreLinkIv = (android.widget.ImageView) finder.findRequiredView(source, R.id.go_to_store_link, "field 'goToStoreLinkIv'");
  }

  /**
   * Nulls the same nine fields that inject sets, so the two must be changed together.
   */
  public static void reset(com.calberen.holder.deal.DealListViewItemHolder target) {
    target.imageView = null;
    target.title = null;
    target.price = null;
    target.priceTag = null;
    target.offerPrice = null;
    target.percent = null;
    target.imageViewLogo = null;
    target.dealExpiry = null;
    target.goToStoreLinkIv = null;
  }
}
