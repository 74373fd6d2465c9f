/*
 * Binds SearchActivity's error holder and ViewPager after the tab activity parent binds its own
 * views. reset clears the parent's bindings first and then nulls both fields.
 */
package com.calberen.activity.search;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.activity.base.NmobTabFragmentActivity$$ViewInjector;

public class SearchActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.activity.search.SearchActivity target, Object source) {
    NmobTabFragmentActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // Both ids are required, so a layout lacking rl_error or vp_search fails at injection time
    // rather than on first use.
    view = finder.findRequiredView(source, R.id.rl_error, "field 'errorShowHolder'");
    target.errorShowHolder = (RelativeLayout) view;
    view = finder.findRequiredView(source, R.id.vp_search, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
  }

  public static void reset(com.calberen.activity.search.SearchActivity target) {
    NmobTabFragmentActivity$$ViewInjector.reset(target);
    target.errorShowHolder = null;
    target.viewPager = null;
  }
}
