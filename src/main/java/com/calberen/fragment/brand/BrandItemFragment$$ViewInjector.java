/*
 * Binds BrandItemFragment's image field by looking up the required view by id in source and
 * casting it to ImageView; reset sets the field back to null.
 */
package com.calberen.fragment.brand;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.calberen.R;

public class BrandItemFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.brand.BrandItemFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brand_item_img, "field 'brandItemImg'");
    target.brandItemImg = (ImageView) view;
  }

  public static void reset(com.calberen.fragment.brand.BrandItemFragment target) {
    target.brandItemImg = null;
  }
}
