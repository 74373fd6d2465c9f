/*
 * Binds and releases ProductDetailGalleryTabFragment's image grid. inject must run before the
 * fragment uses productImageGridView; reset clears the reference.
 */
package com.calberen.fragment.product;

import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.calberen.R;

public class ProductDetailGalleryTabFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.product.ProductDetailGalleryTabFragment target, Object source) {
    View view;
    // The field name in the message shows in the failure ButterKnife raises if
    // R.id.productImageGridView is missing from source.
    view = finder.findRequiredView(source, R.id.productImageGridView, "field 'productImageGridView'");
    target.productImageGridView = (GridView) view;
  }

  public static void reset(com.calberen.fragment.product.ProductDetailGalleryTabFragment target) {
    target.productImageGridView = null;
  }
}
