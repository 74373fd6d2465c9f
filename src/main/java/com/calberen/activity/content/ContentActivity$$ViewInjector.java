/*
 * Binds and clears ContentActivity's views. inject first lets NmobTabFragmentActivity's injector
 * bind the parent views and then binds the required vp_news view to viewPager. reset clears the
 * parent fields first and then nulls viewPager.
 */
package com.calberen.activity.content;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.activity.base.NmobTabFragmentActivity$$ViewInjector;

public class ContentActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.activity.content.ContentActivity target, Object source) {
    NmobTabFragmentActivity$$ViewInjector.inject(finder, target, source);
    target.viewPager = (ViewPager) finder.findRequiredView(source, R.id.vp_news, "field 'viewPager'");
  }

  public static void reset(com.calberen.activity.content.ContentActivity target) {
    NmobTabFragmentActivity$$ViewInjector.reset(target);
    target.viewPager = null;
  }
}
