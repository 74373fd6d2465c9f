/*
 * Binds FinderHomeActivity's pager after the tab activity base's bindings; reset runs the base
 * reset and then nulls the pager field.
 */
package com.calberen.activity.finder;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.activity.base.NmobTabFragmentActivity$$ViewInjector;

public class FinderHomeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final FinderHomeActivity target, Object source) {
    NmobTabFragmentActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.finderPager, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
  }

  public static void reset(FinderHomeActivity target) {
    NmobTabFragmentActivity$$ViewInjector.reset(target);

    target.viewPager = null;
  }
}
