/*
 * Binds the sub-category screen's title text view and expandable grid onto a
 * FinderSubCategoryActivity once the base activity's views are bound, and reset clears both fields
 * again after the base reset.
 */
package com.calberen.activity.finder;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;
import com.calberen.view.CustomExpandableGridList;

public class FinderSubCategoryActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, FinderSubCategoryActivity target, Object source) {
    // The base bindings run first, so superclass fields are in place before this class's fields
    // are set.
    NMobFragmentActivity$$ViewInjector.inject(finder, target, source);

    View view;
    view = finder.findRequiredView(source, R.id.finder_category_title, "field 'finderCategoryTitle'");
    target.finderCategoryTitle = (TextView) view;
    view = finder.findRequiredView(source, R.id.sub_category_grid, "field 'subCategoryGrid'");
    target.subCategoryGrid = (CustomExpandableGridList) view;
  }

  public static void reset(FinderSubCategoryActivity target) {
    NMobFragmentActivity$$ViewInjector.reset(target);
    target.finderCategoryTitle = null;
    target.subCategoryGrid = null;
  }
}
