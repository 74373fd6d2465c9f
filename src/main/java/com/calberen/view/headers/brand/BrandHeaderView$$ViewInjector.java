/*
 * Wires the six brand-header views from an inflated layout into a BrandHeaderView and clears them
 * again. inject looks up each view by id in the source and casts it into the matching
 * package-private field of the target. reset nulls the same six fields, so it is meant to run
 * after the header's views are no longer needed.
 */
package com.calberen.view.headers.brand;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.calberen.R;

public class BrandHeaderView$$ViewInjector {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks one of these ids fails here, and the
   * quoted field name appears in the error message. A view of the wrong class fails at the cast
   * that follows it.
   */
  public static void inject(ButterKnife.Finder finder, BrandHeaderView target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.brand_header_container, "field 'brandHeaderContainer'");
    target.brandHeaderContainer = (LinearLayout) view;
    view = finder.findRequiredView(source, R.id.brand_logo, "field 'brandLogo'");
    target.brandLogo = (ImageView) view;
    view = finder.findRequiredView(source, R.id.brand_name, "field 'brandName'");
    target.brandName = (TextView) view;
    view = finder.findRequiredView(source, R.id.sponsored_text, "field 'sponsoredText'");
    target.sponsoredText = (TextView) view;
    view = finder.findRequiredView(source, R.id.visit_store_btn, "field 'visitStoreBtn'");
    target.visitStoreBtn = (TextView) view;
    view = finder.findRequiredView(source, R.id.brand_items_container, "field 'brandItemsContainer'");
    target.brandItemsContainer = (ViewPager) view;
  }

  /**
   * Sets only the six injected fields back to null and touches nothing else on the target.
   */
  public static void reset(BrandHeaderView target) {
    target.brandHeaderContainer = null;
    target.brandLogo = null;
    target.brandName = null;
    target.sponsoredText = null;
    target.visitStoreBtn = null;
    target.brandItemsContainer = null;
  }
}
