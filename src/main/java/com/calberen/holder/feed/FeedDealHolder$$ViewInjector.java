/*
 * Attaches the deal card's views to a FeedDealHolder and releases them again. inject first runs
 * the base holder's injector so the shared card views are set, then looks up each deal-specific
 * view by its layout id. reset follows the same order, clearing the base fields first and then its
 * own.
 */
package com.calberen.holder.feed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.view.StrikethroughTextview;

public class FeedDealHolder$$ViewInjector {
  /**
   * Each findRequiredView call fails with the quoted field name in its message when the inflated
   * row lacks that id, so every listed id must exist in the deal layout.
   */
  public static void inject(ButterKnife.Finder finder, final FeedDealHolder target, Object source) {
    FeedBaseHolder$$ViewInjector.inject(finder, target, source);

    target.name = (TextView) finder.findRequiredView(source, R.id.tv_feed_deal, "field 'name'");
    target.latestPrice = (TextView) finder.findRequiredView(source, R.id.tv_feed_deal_discounted_price, "field 'latestPrice'");
    target.savedPrice = (StrikethroughTextview) finder.findRequiredView(source, R.id.tv_feed_deal_price, "field 'savedPrice'");
    target.percentageChange = (TextView) finder.findRequiredView(source, R.id.tv_feed_deal_percentage_change, "field 'percentageChange'");
    target.imageView = (ImageView) finder.findRequiredView(source, R.id.iv_feed_deal, "field 'imageView'");
    target.viewAllBtn = (LinearLayout) finder.findRequiredView(source, R.id.view_all_btn, "field 'viewAllBtn'");
    target.viewAllBtnTv = (TextView) finder.findRequiredView(source, R.id.view_all_btn_tv, "field 'viewAllBtnTv'");
  }

  public static void reset(FeedDealHolder target) {
    FeedBaseHolder$$ViewInjector.reset(target);

    target.name = null;
    target.latestPrice = null;
    target.savedPrice = null;
    target.percentageChange = null;
    target.imageView = null;
    target.viewAllBtn = null;
    target.viewAllBtnTv = null;
  }
}
