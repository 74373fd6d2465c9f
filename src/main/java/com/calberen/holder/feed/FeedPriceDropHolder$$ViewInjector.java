/*
 * Binds the price-drop feed row's views into a FeedPriceDropHolder and later unbinds them. inject
 * first lets the base holder's injector fill the shared fields, then looks up each row-specific
 * view by id and casts it to the field's type; reset keeps the same order and nulls the same
 * fields.
 */
package com.calberen.holder.feed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.view.StrikethroughTextview;

public class FeedPriceDropHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.feed.FeedPriceDropHolder target, Object source) {
    FeedBaseHolder$$ViewInjector.inject(finder, target, source);

    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field in that error; a cast fails if the layout holds another widget type, such as a plain
    // TextView where savedPrice needs StrikethroughTextview.
    target.name = (TextView) finder.findRequiredView(source, R.id.tv_feed_deal, "field 'name'");
    target.latestPrice = (TextView) finder.findRequiredView(source, R.id.tv_feed_deal_discounted_price, "field 'latestPrice'");
    target.savedPrice = (StrikethroughTextview) finder.findRequiredView(source, R.id.tv_feed_deal_price, "field 'savedPrice'");
    target.percentageChange = (TextView) finder.findRequiredView(source, R.id.tv_feed_deal_percentage_change, "field 'percentageChange'");
    target.imageView = (ImageView) finder.findRequiredView(source, R.id.iv_feed_deal, "field 'imageView'");
    target.viewAllBtn = (LinearLayout) finder.findRequiredView(source, R.id.view_all_btn, "field 'viewAllBtn'");
    target.viewAllBtnTv = (TextView) finder.findRequiredView(source, R.id.view_all_btn_tv, "field 'viewAllBtnTv'");
  }

  public static void reset(com.calberen.holder.feed.FeedPriceDropHolder target) {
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
