/*
 * Binds SelectCategoryFragment's required category list into categoryListview during inject, and
 * reset nulls that field again. No click handlers are wired here; the fragment attaches its item
 * listener in code.
 */
package com.calberen.fragment.search;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.calberen.R;

public class SelectCategoryFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, SelectCategoryFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.category_listview, "field 'categoryListview'");
    target.categoryListview = (ListView) view;
  }

  public static void reset(SelectCategoryFragment target) {
    target.categoryListview = null;
  }
}
