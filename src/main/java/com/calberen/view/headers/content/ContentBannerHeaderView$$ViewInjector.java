/*
 * Binds the banner header's pager and page indicator from an inflated view by resource id, and
 * clears both references again in reset.
 */
package com.calberen.view.headers.content;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.calberen.R;
import com.viewpagerindicator.CirclePageIndicator;

public class ContentBannerHeaderView$$ViewInjector {
  /**
   * Both lookups are required; the quoted text names the field being bound in the lookup's failure
   * message.
   */
  public static void inject(ButterKnife.Finder finder, final com.calberen.view.headers.content.ContentBannerHeaderView target, Object source) {
    target.bannerPager = ((ViewPager) finder.findRequiredView(source, R.id.banner_pager, "field 'bannerPager'"));
    target.indicator = ((CirclePageIndicator) finder.findRequiredView(source, R.id.indicator, "field 'indicator'"));
  }

  public static void reset(com.calberen.view.headers.content.ContentBannerHeaderView target) {
    target.bannerPager = null;
    target.indicator = null;
  }
}
