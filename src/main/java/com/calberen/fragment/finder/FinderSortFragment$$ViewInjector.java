/*
 * Binds the sort list view from the inflated dialog layout by resource id, failing if it is
 * absent, and sets the field back to null on reset.
 */
package com.calberen.fragment.finder;

import butterknife.ButterKnife;

import com.calberen.R;

public class FinderSortFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.finder.FinderSortFragment target, Object source) {
        target.sortByListView = (android.widget.ListView) finder.findRequiredView(source, R.id.sortBy_lv, "field 'sortByListView'");
    }

    public static void reset(com.calberen.fragment.finder.FinderSortFragment target) {
        target.sortByListView = null;
    }
}
