/*
 * Binds the deal screen's pager. inject first lets the tab-activity injector bind the inherited
 * views, then looks up vp_deals and stores it in viewPager. reset clears the inherited bindings
 * and then that field.
 */
package com.calberen.activity.deal;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.activity.base.NmobTabFragmentActivity$$ViewInjector;

public class DealActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final DealActivity target, Object source) {
    NmobTabFragmentActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.vp_deals, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
  }

  public static void reset(DealActivity target) {
    NmobTabFragmentActivity$$ViewInjector.reset(target);
    target.viewPager = null;
  }
}
