/*
 * Binds and clears the sort dialog's list: inject finds the required view with id sortBy_lv in the
 * source and stores it on the fragment as a ListView, and reset sets it back to null.
 */
package com.calberen.fragment.product.prices;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.calberen.R;

/** Generated class from Butter Knife. Do not modify! */
public class PricesSortFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final PricesSortFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sortBy_lv, "field 'sortByListView'");
    target.sortByListView = (ListView) view;
  }

  public static void reset(PricesSortFragment target) {
    target.sortByListView = null;
  }
}
