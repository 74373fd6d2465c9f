/*
 * Binds SearchLandingActivity's search_frame container after the parent activity's bindings, and
 * reset nulls it after the parent's reset.
 */
package com.calberen.activity.search;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;

public class SearchLandingActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.activity.search.SearchLandingActivity target, Object source) {
    NMobFragmentActivity$$ViewInjector.inject(finder, target, source);
    View view;
    // search_frame is required, so a layout without it fails during injection.
    view = finder.findRequiredView(source, R.id.search_frame, "field 'searchFrame'");
    target.searchFrame = (FrameLayout) view;
  }

  public static void reset(com.calberen.activity.search.SearchLandingActivity target) {
    NMobFragmentActivity$$ViewInjector.reset(target);
    target.searchFrame = null;
  }
}
