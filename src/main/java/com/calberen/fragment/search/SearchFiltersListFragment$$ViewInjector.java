/*
 * Binds SearchFiltersListFragment's views after inflation. inject stores the required loading
 * panel in filterLoading and, where present, wires the apply button to applyFilter and the cancel
 * button to clearAllFilter through debouncing listeners. reset nulls filterLoading, which the
 * fragment checks before touching it.
 */
package com.calberen.fragment.search;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;

public class SearchFiltersListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SearchFiltersListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.filterLoading, "field 'filterLoading'");
    target.filterLoading = (LinearLayout) view;
    // Both buttons are optional: a layout lacking either one silently gets no listener for it.
    view = finder.findOptionalView(source, R.id.filterApplyBtn);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.applyFilter();
          }
        });
    }
    view = finder.findOptionalView(source, R.id.filterCancelBtn);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.clearAllFilter();
          }
        });
    }
  }

  public static void reset(SearchFiltersListFragment target) {
    target.filterLoading = null;
  }
}
