/*
 * Binds each view of OfflineDealersFragment's layout to its field by resource id and wires the
 * locality row's click to PickLocalityClicked, while reset nulls those fields again.
 * findRequiredView throws if a view is missing, and its description string names the field in that
 * error.
 */
package com.calberen.fragment.product.offline;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;

public class OfflineDealersFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.product.offline.OfflineDealersFragment target, Object source) {
    target.listView = (ListView) finder.findRequiredView(source, R.id.lv_store_list, "field 'listView'");
    target.textViewPickLocality = (TextView) finder.findRequiredView(source, R.id.tv_pick_Locality, "field 'textViewPickLocality'");
    View view;
    view = finder.findRequiredView(source, R.id.llPickLocality, "field 'llPickLocality'");
    target.llPickLocality = (LinearLayout) view;
    // The debouncing listener drops rapid repeat taps, so one burst of taps opens the location
    // picker once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View clicked
        ) {
          target.PickLocalityClicked();
        }
      });
    target.loadingMoreLayout = (LinearLayout) finder.findRequiredView(source, R.id.ll_loading_row, "field 'loadingMoreLayout'");
    target.txtNoData = (TextView) finder.findRequiredView(source, R.id.txtNoData, "field 'txtNoData'");
  }

  /**
   * Run after the layout is gone so the fragment keeps no views of a destroyed layout; the click
   * listener set in inject is left on the view.
   */
  public static void reset(com.calberen.fragment.product.offline.OfflineDealersFragment target) {
    target.listView = null;
    target.textViewPickLocality = null;
    target.llPickLocality = null;
    target.loadingMoreLayout = null;
    target.txtNoData = null;
  }
}
