/*
 * Extends the base injector to the deal holder: inject first runs the base injection on the same
 * target and source, then looks up the six deal views by id as required views, and reset clears
 * the base fields and then the deal fields.
 */
package com.calberen.holder.feed.slider;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.view.StrikethroughTextview;

public class FeedSliderDealHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, FeedSliderDealHolder target, Object source) {
    // Running the base step first means a deal layout must also contain every base id.
    FeedSliderBaseHolder$$ViewInjector.inject(finder, target, source);
    target.name = (TextView) finder.findRequiredView(source, R.id.tv_feed_deal, "field 'name'");
    target.latestPrice = (TextView) finder.findRequiredView(source, R.id.tv_feed_deal_discounted_price, "field 'latestPrice'");
    target.savedPrice = (StrikethroughTextview) finder.findRequiredView(source, R.id.tv_feed_deal_price, "field 'savedPrice'");
    target.percentageChange = (TextView) finder.findRequiredView(source, R.id.tv_feed_deal_percentage_change, "field 'percentageChange'");
    target.imageView = (ImageView) finder.findRequiredView(source, R.id.iv_feed_deal, "field 'imageView'");
    target.viewAllBtn = (LinearLayout) finder.findRequiredView(source, R.id.view_all_btn, "field 'viewAllBtn'");
  }

  public static void reset(FeedSliderDealHolder target) {
    // Reverses inject in the same order.
    FeedSliderBaseHolder$$ViewInjector.reset(target);
    target.name = null;
    target.latestPrice = null;
    target.savedPrice = null;
    target.percentageChange = null;
    target.imageView = null;
    target.viewAllBtn = null;
  }
}
