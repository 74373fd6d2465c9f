/*
 * Binds each annotated view field of PriceAlertProductListItemHolder to the view with the matching
 * id under a given source, and clears those fields again. inject must run before any of those
 * fields is used, and the holder's constructor does this through ButterKnife.inject. reset undoes
 * the binding by nulling every field that inject set.
 */
package com.calberen.holder;

import android.view.View;

import butterknife.ButterKnife;

import com.calberen.R;

// Generated code from Butter Knife. Do not modify!
public class PriceAlertProductListItemHolder$$ViewInjector {
  /**
   * Each id is looked up under source through the finder. The quoted string names the field in the
   * error raised when a required view is missing. Each cast fails at run time if the layout holds
   * a different widget type, for example anything other than StrikethroughTextview for the saved
   * price.
   */
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.PriceAlertProductListItemHolder target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_favourites_title, "field 'name'");
    target.name = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_product_os, "field 'tvProductOs'");
    target.tvProductOs = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_favourites_latest_price, "field 'latestPrice'");
    target.latestPrice = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_favourites_saved_price, "field 'savedPrice'");
    target.savedPrice = (com.calberen.view.StrikethroughTextview) view;
    view = finder.findRequiredView(source, R.id.tv_favourites_saved_price_time_stamp, "field 'savedPriceTimeStamp'");
    target.savedPriceTimeStamp = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_favourites_percentage_change, "field 'percentageChange'");
    target.percentageChange = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_product_status, "field 'tvProductStatus'");
    target.tvProductStatus = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.iv_favourites_item, "field 'imageView'");
    target.imageView = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.favListTV, "field 'specScoreText'");
    target.specScoreText = (android.widget.TextView) view;
    view = finder.findRequiredView(source, R.id.tv_fav_list_hundred_text, "field 'specScoreHundredText'");
    target.specScoreHundredText = (android.widget.TextView) view;
    // specScoreContainer is the only LinearLayout bound here; the holder's bindProduct sets its
    // visibility and background colour.
    view = finder.findRequiredView(source, R.id.ll_fav_list_item, "field 'specScoreContainer'");
    target.specScoreContainer = (android.widget.LinearLayout) view;
    view = finder.findRequiredView(source, R.id.iv_favourite_delete, "field 'ivDelete'");
    target.ivDelete = (android.widget.ImageView) view;
    view = finder.findRequiredView(source, R.id.tv_mobile_item_expected_price_tag, "field 'expectedPriceTag'");
    target.expectedPriceTag = (android.widget.TextView) view;
  }

  /**
   * Nulls the same thirteen fields that inject assigns, dropping the holder's references to its
   * views.
   */
  public static void reset(com.calberen.holder.PriceAlertProductListItemHolder target) {
    target.name = null;
    target.tvProductOs = null;
    target.latestPrice = null;
    target.savedPrice = null;
    target.savedPriceTimeStamp = null;
    target.percentageChange = null;
    target.tvProductStatus = null;
    target.imageView = null;
    target.specScoreText = null;
    target.specScoreHundredText = null;
    target.specScoreContainer = null;
    target.ivDelete = null;
    target.expectedPriceTag = null;
  }
}
