/*
 * Binds the three drawer views of DrawerProductDetailActivity through ButterKnife's Finder, after
 * first binding every field of the parent ProductDetailActivity, and clears them again in reset.
 * Each lookup uses findRequiredView, so a layout lacking one of these ids fails binding rather
 * than leaving a field null.
 */
package com.calberen.activity.product;

import android.widget.ImageView;
import android.widget.ListView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.ButterKnife;

import com.calberen.R;

public class DrawerProductDetailActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.activity.product.DrawerProductDetailActivity target, Object source) {
    // The parent's views are bound first, so the subclass fields are filled on top of a fully
    // bound parent.
    com.calberen.activity.product.ProductDetailActivity$$ViewInjector.inject(finder, target, source);
    target.productDrawerLayout = (DrawerLayout) finder.findRequiredView(source, R.id.dl_product_detail, "field 'productDrawerLayout'");
    target.productDetailLeftDrawer = (ListView) finder.findRequiredView(source, R.id.productDetailLeftDrawer, "field 'productDetailLeftDrawer'");
    target.drawerHandle = (ImageView) finder.findRequiredView(source, R.id.drawerHandle, "field 'drawerHandle'");
  }

  public static void reset(com.calberen.activity.product.DrawerProductDetailActivity target) {
    // Parent fields are cleared before this class's three drawer fields.
    com.calberen.activity.product.ProductDetailActivity$$ViewInjector.reset(target);
    target.productDrawerLayout = null;
    target.productDetailLeftDrawer = null;
    target.drawerHandle = null;
  }
}
