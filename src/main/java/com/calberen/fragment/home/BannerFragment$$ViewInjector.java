/*
 * Binds the fragment's banner container field to the view with id banner_container in the source
 * view, and reset sets that field back to null.
 */
package com.calberen.fragment.home;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calberen.R;

public class BannerFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BannerFragment target, Object source) {
    target.bannerConatiner = (LinearLayout) finder.findRequiredView(source, R.id.banner_container, "field 'bannerConatiner'");
  }

  public static void reset(BannerFragment target) {
    target.bannerConatiner = null;
  }
}
