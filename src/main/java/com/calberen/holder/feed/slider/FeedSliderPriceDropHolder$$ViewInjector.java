/*
 * Binds the price-drop slider card's views into a FeedSliderPriceDropHolder by resource id and
 * clears them again. inject first runs the base holder's injector so the inherited views are set,
 * then looks up each of the card's own views. reset mirrors this: the base first, then each field
 * is set to null.
 */
package com.calberen.holder.feed.slider;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.view.StrikethroughTextview;

public class FeedSliderPriceDropHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.feed.slider.FeedSliderPriceDropHolder target, Object source) {
    com.calberen.holder.feed.slider.FeedSliderBaseHolder$$ViewInjector.inject(finder, target, source);

        // findRequiredView fails on a missing id and puts the quoted field description in its
        // error, so each of these ids must exist in the card layout.
        target.name = (TextView) finder.findRequiredView(source, R.id.tv_feed_deal, "field 'name'");
        target.latestPrice = (TextView) finder.findRequiredView(source, R.id.tv_feed_deal_discounted_price, "field 'latestPrice'");
        target.savedPrice = (StrikethroughTextview) finder.findRequiredView(source, R.id.tv_feed_deal_price, "field 'savedPrice'");
        target.percentageChange = (TextView) finder.findRequiredView(source, R.id.tv_feed_deal_percentage_change, "field 'percentageChange'");
        target.imageView = (ImageView) finder.findRequiredView(source, R.id.iv_feed_deal, "field 'imageView'");
        target.viewAllBtn = (LinearLayout) finder.findRequiredView(source, R.id.view_all_btn, "field 'viewAllBtn'");
  }

  public static void reset(com.calberen.holder.feed.slider.FeedSliderPriceDropHolder target) {
    com.calberen.holder.feed.slider.FeedSliderBaseHolder$$ViewInjector.reset(target);

        target.name = null;
        target.latestPrice = null;
        target.savedPrice = null;
        target.percentageChange = null;
        target.imageView = null;
        target.viewAllBtn = null;
  }
}
