/*
 * Binds the home screen's views onto a home activity and clears them again. inject first runs the
 * base activity's injector so inherited fields are set, then looks up five views by id. reset also
 * delegates to the base injector first, then nulls the same five fields.
 */
package com.calberen.activity.home;

import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import butterknife.ButterKnife;

import com.google.android.material.tabs.TabLayout;
import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;
import com.calberen.view.SwipeControlViewPager;

public class HomeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.activity.home.HomeActivity target, Object source) {
    com.calberen.activity.base.NMobFragmentActivity$$ViewInjector.inject(finder, target, source);
    // findRequiredView gets a field description that ButterKnife puts in its error when the id is
    // missing from the layout.
    target.viewPager = (SwipeControlViewPager) finder.findRequiredView(source, R.id.home_page, "field 'viewPager'");
    target.homePreLoadLayout = (LinearLayout) finder.findRequiredView(source, R.id.home_pre_load_layout, "field 'homePreLoadLayout'");
    target.searchView = (CardView) finder.findRequiredView(source, R.id.search_action_bar, "field 'searchView'");
    target.dummySearcBar = (LinearLayout) finder.findRequiredView(source, R.id.dummy_searchbar, "field 'dummySearcBar'");
    target.homeTabLayout = (TabLayout) finder.findRequiredView(source, R.id.home_tabs, "field 'homeTabLayout'");
  }

  public static void reset(com.calberen.activity.home.HomeActivity target) {
    com.calberen.activity.base.NMobFragmentActivity$$ViewInjector.reset(target);
    target.viewPager = null;
    target.homePreLoadLayout = null;
    target.searchView = null;
    target.dummySearcBar = null;
    target.homeTabLayout = null;
  }
}
