/*
 * Binds and releases PageListFragment's list view. inject sets pageListView from
 * R.id.lv_page_list_fragment, and reset clears it again.
 */
package com.calberen.fragment.product.list;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.calberen.R;

public class PageListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.product.list.PageListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_page_list_fragment, "field 'pageListView'");
    target.pageListView = (ListView) view;
  }

  public static void reset(com.calberen.fragment.product.list.PageListFragment target) {
    target.pageListView = null;
  }
}
