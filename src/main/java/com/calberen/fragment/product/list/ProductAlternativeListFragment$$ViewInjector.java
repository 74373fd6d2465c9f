/*
 * Binds and releases ProductAlternativeListFragment's RecyclerView. The field productListView maps
 * to R.id.lv_mobile_list_fragment; reset nulls it after the view goes away.
 */
package com.calberen.fragment.product.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calberen.R;

public class ProductAlternativeListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.product.list.ProductAlternativeListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_mobile_list_fragment, "field 'productListView'");
    target.productListView = (RecyclerView) view;
  }

  public static void reset(com.calberen.fragment.product.list.ProductAlternativeListFragment target) {
    target.productListView = null;
  }
}
