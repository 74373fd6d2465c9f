/*
 * Attaches the four header views to a FeedHeaderHolder by layout id and nulls them in reset.
 * Unlike the card injectors it calls no base injector, since the holder extends
 * RecyclerView.ViewHolder directly and inherits no injected views.
 */
package com.calberen.holder.feed;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class FeedHeaderHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FeedHeaderHolder target, Object source) {
    target.tvsortByText = (TextView) finder.findRequiredView(source, R.id.tv_feed_header_sortBy, "field 'tvsortByText'");
    target.tvchangeText = (TextView) finder.findRequiredView(source, R.id.tv_feed_header_change, "field 'tvchangeText'");
    target.llContainer = (LinearLayout) finder.findRequiredView(source, R.id.ll_header_container, "field 'llContainer'");
    target.tvText = (TextView) finder.findRequiredView(source, R.id.tv_feed_header_text, "field 'tvText'");
  }

  public static void reset(FeedHeaderHolder target) {
    target.tvsortByText = null;
    target.tvchangeText = null;
    target.llContainer = null;
    target.tvText = null;
  }
}
