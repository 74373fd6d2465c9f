/*
 * Wires NmobTabFragmentActivity's tab strip after the base screen's views, and drops it again on
 * reset.
 */
package com.calberen.activity.base;

import android.view.View;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.calberen.R;

public class NmobTabFragmentActivity$$ViewInjector {
  /**
   * Binds the base activity's views first, then the tab strip. The tab strip is optional: screens
   * with action bar tabs have none.
   */
  public static void inject(ButterKnife.Finder finder, final NmobTabFragmentActivity target, Object source) {
    NMobFragmentActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // An optional lookup returns null when the layout has no such id, so tabLayout is then null.
    view = finder.findOptionalView(source, R.id.sliding_tabs);
    target.tabLayout = (TabLayout) view;
  }

  /**
   * The base fields are cleared first, then the tab strip.
   */
  public static void reset(NmobTabFragmentActivity target) {
    NMobFragmentActivity$$ViewInjector.reset(target);
    target.tabLayout = null;
  }
}
