/*
 * Binds the LinearLayout with id generic_header_container to DealSliderFragment.headerContainer in
 * inject and sets it to null in reset.
 */
package com.calberen.fragment.deal;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calberen.R;

public class DealSliderFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.deal.DealSliderFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.generic_header_container, "field 'headerContainer'");
    target.headerContainer = (LinearLayout) view;
  }

  public static void reset(com.calberen.fragment.deal.DealSliderFragment target) {
    target.headerContainer = null;
  }
}
