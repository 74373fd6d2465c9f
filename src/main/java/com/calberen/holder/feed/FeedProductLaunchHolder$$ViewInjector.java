/*
 * Binds FeedProductLaunchHolder's view-all button, its label and the product card to their layout
 * views after the base holder's injector has filled the shared fields; reset nulls the same three
 * fields after the base reset.
 */
package com.calberen.holder.feed;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.calberen.R;

public class FeedProductLaunchHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.holder.feed.FeedProductLaunchHolder target, Object source) {
    FeedBaseHolder$$ViewInjector.inject(finder, target, source);

    target.viewAllBtn = (LinearLayout) finder.findRequiredView(source, R.id.view_all_btn, "field 'viewAllBtn'");
    target.viewAllBtnTv = (TextView) finder.findRequiredView(source, R.id.view_all_btn_tv, "field 'viewAllBtnTv'");
    // The view with id product_item is cast to CardView, so the layout must use a CardView there
    // or injection throws.
    target.productItemCv = (CardView) finder.findRequiredView(source, R.id.product_item, "field 'productItemCv'");
  }

  public static void reset(com.calberen.holder.feed.FeedProductLaunchHolder target) {
    FeedBaseHolder$$ViewInjector.reset(target);

    target.viewAllBtn = null;
    target.viewAllBtnTv = null;
    target.productItemCv = null;
  }
}
