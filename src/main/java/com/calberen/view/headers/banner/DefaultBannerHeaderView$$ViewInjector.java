/*
 * Binds DefaultBannerHeaderView's two annotated fields from an inflated view and clears them
 * again. inject looks each id up through the Finder and casts the result to the field's type;
 * reset sets both fields back to null.
 */
package com.calberen.view.headers.banner;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.calberen.R;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * Both fields are required, so inflating a layout that lacks either id makes inject fail.
 */
public class DefaultBannerHeaderView$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.view.headers.banner.DefaultBannerHeaderView target, Object source) {
    // A view of another type under the id fails on the cast.
    target.bannerPager = ((ViewPager) finder.findRequiredView(source, R.id.banner_pager, "field 'bannerPager'"));
    target.indicator = ((CirclePageIndicator) finder.findRequiredView(source, R.id.indicator, "field 'indicator'"));
  }

  public static void reset(com.calberen.view.headers.banner.DefaultBannerHeaderView target) {
    target.bannerPager = null;
    target.indicator = null;
  }
}
