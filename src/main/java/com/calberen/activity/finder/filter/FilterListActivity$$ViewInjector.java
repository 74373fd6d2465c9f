/*
 * Binds the filter screen's required loading layout and wires the optional apply and cancel
 * buttons to FilterListActivity's applyFilter and cancelFilter, after the base activity's
 * bindings. Reset clears only the loading layout field.
 */
package com.calberen.activity.finder.filter;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;

public class FilterListActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FilterListActivity target, Object source) {
    NMobFragmentActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.filterLoading, "field 'filterLoading'");
    target.filterLoading = (LinearLayout) view;
    // Either button may be absent from the layout, so a missing one is skipped instead of failing
    // the bind. The debouncing listener drops rapid repeat clicks.
    view = finder.findOptionalView(source, R.id.filterApplyBtn);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.applyFilter();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.filterCancelBtn);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.cancelFilter();
          }
        });
    }
  }

  public static void reset(FilterListActivity target) {
    NMobFragmentActivity$$ViewInjector.reset(target);
    target.filterLoading = null;
  }
}
