/*
 * Binds the flash-sale card's six views from an inflated layout into the holder's fields, and
 * clears them again. inject first runs the base holder's binding so the shared fields are set,
 * then looks up each view by id. reset mirrors this: it clears the base fields and then these six.
 */
package com.calberen.holder.feed.slider;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class FeedSliderFlashSaleHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, FeedSliderFlashSaleHolder target, Object source)
    {
        FeedSliderBaseHolder$$ViewInjector.inject(finder, target, source);
        // findRequiredView fails when an id is absent from source, so the layout must contain all
        // six ids. The quoted field name is used in that failure message.
        target.tvFlashTime = (TextView) finder.findRequiredView(source, R.id.tv_flash_time, "field 'tvFlashTime'");
        target.tvFlashPrice = (TextView) finder.findRequiredView(source, R.id.tv_flash_price, "field 'tvFlashPrice'");
        target.ivFlash = (ImageView) finder.findRequiredView(source, R.id.iv_flash, "field 'ivFlash'");
        target.ivFlashStore = (ImageView) finder.findRequiredView(source, R.id.iv_flash_store, "field 'ivFlashStore'");
        target.llTimeContainer = (LinearLayout) finder.findRequiredView(source, R.id.ll_flash_time_container, "field 'llTimeContainer'");
        target.llPriceContainer = (LinearLayout) finder.findRequiredView(source, R.id.ll_flash_price_container, "field 'llPriceContainer'");
    }

    public static void reset(FeedSliderFlashSaleHolder target)
    {
        // Nulling the fields drops the holder's references to the views. A bind that runs after
        // reset and before a new inject would dereference null.
        FeedSliderBaseHolder$$ViewInjector.reset(target);
        target.tvFlashTime = null;
        target.tvFlashPrice = null;
        target.ivFlash = null;
        target.ivFlashStore = null;
        target.llTimeContainer = null;
        target.llPriceContainer = null;
    }
}
