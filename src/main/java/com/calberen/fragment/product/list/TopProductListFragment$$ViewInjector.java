/*
 * Binds the fragment's views. inject looks up the list and the explore-bar container, failing if
 * either is absent, and hooks the optional explore button so that debounced taps call
 * exploreMorePages. reset clears those two fields so the fragment drops its view references.
 */
package com.calberen.fragment.product.list;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;

public class TopProductListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.product.list.TopProductListFragment target, Object source) {
    View view;
    target.exploreMoreBarHolder = (LinearLayout) finder.findRequiredView(source, R.id.btn_explore_bar_holder, "field 'exploreMoreBarHolder'");
    target.productListView = (RecyclerView) finder.findRequiredView(source, R.id.lv_top_mobile_list_fragment, "field 'productListView'");
    // The button may be absent from the layout; then no click handler is set.
    view = finder.findOptionalView(source, R.id.btn_explore_more_bar);
    if (view != null) {
      view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override public void doClick(View p0) {
            target.exploreMorePages();
          }
        });
    }
  }

  public static void reset(com.calberen.fragment.product.list.TopProductListFragment target) {
    target.exploreMoreBarHolder = null;
    target.productListView = null;
  }
}
