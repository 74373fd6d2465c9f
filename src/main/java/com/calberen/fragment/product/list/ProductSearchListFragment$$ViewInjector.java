/*
 * Binds ProductSearchListFragment's productListView field to the RecyclerView with id
 * lv_mobile_list_fragment, found through the given finder and source, and sets that field back to
 * null in reset; the quoted text names the field for findRequiredView's failure message.
 */
package com.calberen.fragment.product.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calberen.R;

public class ProductSearchListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.product.list.ProductSearchListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_mobile_list_fragment, "field 'productListView'");
    target.productListView = (RecyclerView) view;
  }

  public static void reset(com.calberen.fragment.product.list.ProductSearchListFragment target) {
    target.productListView = null;
  }
}
