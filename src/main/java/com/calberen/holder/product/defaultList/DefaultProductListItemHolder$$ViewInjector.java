/*
 * Binds DefaultProductListItemHolder's notify button, price and expected-data layouts, and
 * expected price and launch date texts from a source. The parent holder's injection runs first,
 * for the inherited fields.
 */
package com.calberen.holder.product.defaultList;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.holder.product.ProductListItemHolder$$ViewInjector;

public class DefaultProductListItemHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DefaultProductListItemHolder target, Object source) {
    ProductListItemHolder$$ViewInjector.inject(finder, target, source);

    // Each lookup is optional, so a layout without one of these ids leaves that field null instead
    // of failing.
    target.notifyBtn = (Button) finder.findOptionalView(source, R.id.notify_btn);
    target.mobileItemPrice = (LinearLayout) finder.findOptionalView(source, R.id.llMobileItemPrice);
    target.expectedData = (LinearLayout) finder.findOptionalView(source, R.id.llExpectedData);
    target.expectedPrice = (TextView) finder.findOptionalView(source, R.id.tv_mobile_item_expected_price);
    target.expectedLaunchDate = (TextView) finder.findOptionalView(source, R.id.tv_mobile_item_expected_launch_date);
  }

  public static void reset(DefaultProductListItemHolder target) {
    // Inherited fields are cleared first, in the same order that inject sets them.
    ProductListItemHolder$$ViewInjector.reset(target);

    target.notifyBtn = null;
    target.mobileItemPrice = null;
    target.expectedData = null;
    target.expectedPrice = null;
    target.expectedLaunchDate = null;
  }
}
