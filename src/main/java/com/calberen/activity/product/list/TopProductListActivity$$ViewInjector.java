/*
 * Binds the ViewPager with id list_page onto TopProductListActivity.viewPager after the tab base
 * activity's injector has run. reset nulls the field after the base reset, keeping the same
 * parent-first order.
 */
package com.calberen.activity.product.list;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.activity.base.NmobTabFragmentActivity$$ViewInjector;

public class TopProductListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.activity.product.list.TopProductListActivity target, Object source) {
    NmobTabFragmentActivity$$ViewInjector.inject(finder, target, source);

    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.list_page, "field 'viewPager'");
  }

  public static void reset(com.calberen.activity.product.list.TopProductListActivity target) {
    NmobTabFragmentActivity$$ViewInjector.reset(target);

    target.viewPager = null;
  }
}
