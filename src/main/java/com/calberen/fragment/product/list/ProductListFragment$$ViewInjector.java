/*
 * Binds ProductListFragment's productListview field to the RecyclerView with id
 * product_items_list, found through the given finder and source, and sets that field back to null
 * in reset; the quoted text names the field in findRequiredView's failure message.
 */
package com.calberen.fragment.product.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calberen.R;

public class ProductListFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.product.list.ProductListFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_items_list, "field 'productListview'");
    target.productListview = (RecyclerView) view;
  }

  public static void reset(com.calberen.fragment.product.list.ProductListFragment target) {
    target.productListview = null;
  }
}
