/*
 * Attaches the flash sale card's views to a FeedFlashSaleHolder and clears them again. inject
 * first hands off to the base holder's injector for the shared card views, then looks up thirteen
 * flash-sale views by layout id. reset clears the base fields first, then nulls the same thirteen
 * fields.
 */
package com.calberen.holder.feed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class FeedFlashSaleHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeedFlashSaleHolder target, Object source) {
    FeedBaseHolder$$ViewInjector.inject(finder, target, source);

    target.tvFlashTime = (TextView) finder.findRequiredView(source, R.id.tv_flash_time, "field 'tvFlashTime'");
    target.tvFlashPriceTag = (TextView) finder.findRequiredView(source, R.id.tv_flash_price_tag, "field 'tvFlashPriceTag'");
    target.tvFlashPrice = (TextView) finder.findRequiredView(source, R.id.tv_flash_price, "field 'tvFlashPrice'");
    // ivFlashStoreTag is cast to TextView, matching its declared type. The cast fails at runtime
    // if the view inflated for this id is not a TextView.
    target.ivFlashStoreTag = (TextView) finder.findRequiredView(source, R.id.iv_flash_store_tag, "field 'ivFlashStoreTag'");
    target.ivFlash = (ImageView) finder.findRequiredView(source, R.id.iv_flash, "field 'ivFlash'");
    target.ivFlashStore = (ImageView) finder.findRequiredView(source, R.id.iv_flash_store, "field 'ivFlashStore'");
    target.llTimeContainer = (LinearLayout) finder.findRequiredView(source, R.id.ll_flash_time_container, "field 'llTimeContainer'");
    target.llPriceContainer = (LinearLayout) finder.findRequiredView(source, R.id.ll_flash_price_container, "field 'llPriceContainer'");
    target.tvTimeText = (TextView) finder.findRequiredView(source, R.id.tv_time_text, "field 'tvTimeText'");
    // The call-to-action pair uses the view_all_btn ids that the deal card injector also uses.
    // Each holder searches only its own source row, so each one finds its own copy.
    target.tvCallToActionText = (TextView) finder.findRequiredView(source, R.id.view_all_btn_text, "field 'tvCallToActionText'");
    target.llCallToAction = (LinearLayout) finder.findRequiredView(source, R.id.view_all_btn, "field 'llCallToAction'");
    target.alertMeButton = (LinearLayout) finder.findRequiredView(source, R.id.alert_me_btn, "field 'alertMeButton'");
    target.alertMeBtnText = (TextView) finder.findRequiredView(source, R.id.alert_me_btn_text, "field 'alertMeBtnText'");
  }

  public static void reset(FeedFlashSaleHolder target) {
    FeedBaseHolder$$ViewInjector.reset(target);

    target.tvFlashTime = null;
    target.tvFlashPriceTag = null;
    target.tvFlashPrice = null;
    target.ivFlashStoreTag = null;
    target.ivFlash = null;
    target.ivFlashStore = null;
    target.llTimeContainer = null;
    target.llPriceContainer = null;
    target.tvTimeText = null;
    target.tvCallToActionText = null;
    target.llCallToAction = null;
    target.alertMeButton = null;
    target.alertMeBtnText = null;
  }
}
