/*
 * Generated ButterKnife binder for the collections home activity. After the tab activity parent's
 * bindings, it finds the required list_page view pager and stores it in viewPager. reset clears
 * the parent before nulling that field.
 */
package com.calberen.activity.collections;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.activity.base.NmobTabFragmentActivity$$ViewInjector;

public class CollectionsHomeActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.calberen.activity.collections.CollectionsHomeActivity target, Object source) {
    NmobTabFragmentActivity$$ViewInjector.inject(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.list_page, "field 'viewPager'");
    target.viewPager = (ViewPager) view;
  }

  public static void reset(com.calberen.activity.collections.CollectionsHomeActivity target) {
    NmobTabFragmentActivity$$ViewInjector.reset(target);
    target.viewPager = null;
  }
}
