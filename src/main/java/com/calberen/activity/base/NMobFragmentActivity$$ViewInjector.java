/*
 * Binds the activity's toolbar, app bar, drawer layout and two drawer lists from a view source to
 * the activity's fields by resource id. reset sets all five fields back to null.
 */
package com.calberen.activity.base;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.calberen.R;

public class NMobFragmentActivity$$ViewInjector {
  /**
   * Each lookup is optional, so a layout without one of these ids leaves that field null instead
   * of failing. Each cast assumes the id names a view of that type.
   */
  public static void inject(ButterKnife.Finder finder, final NMobFragmentActivity target, Object source) {
    View view;
    view = finder.findOptionalView(source, R.id.toolbar);
    target.appToolbar = (Toolbar) view;
    view = finder.findOptionalView(source, R.id.appBarLayout);
    target.appBarLayout = (AppBarLayout) view;
    view = finder.findOptionalView(source, R.id.menuDrawer);
    target.menuDrawerLayout = (DrawerLayout) view;
    view = finder.findOptionalView(source, R.id.menuLeftDrawer);
    target.listViewDrawerMenu = (ExpandableListView) view;
    view = finder.findOptionalView(source, R.id.menuRightDrawer);
    target.listViewCompareMenu = (ExpandableListView) view;
  }

  public static void reset(NMobFragmentActivity target) {
    target.appToolbar = null;
    target.appBarLayout = null;
    target.menuDrawerLayout = null;
    target.listViewDrawerMenu = null;
    target.listViewCompareMenu = null;
  }
}
