/*
 * Binds BrandHeaderFragment's header container. inject looks up the required view by id in source
 * and casts it to LinearLayout, and reset sets the field back to null.
 */
package com.calberen.fragment.brand;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calberen.R;

public class BrandHeaderFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.brand.BrandHeaderFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.generic_header_container, "field 'genericHeaderContainer'");
    target.genericHeaderContainer = (LinearLayout) view;
  }

  public static void reset(com.calberen.fragment.brand.BrandHeaderFragment target) {
    target.genericHeaderContainer = null;
  }
}
