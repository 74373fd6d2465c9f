/*
 * Binds a search category row holder: inject finds the required category_name view and stores it
 * in categoryName, and reset sets that field back to null.
 */
package com.calberen.adapter.search;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class SearchCategoryAdapter$ViewHolder$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final SearchCategoryAdapter.ViewHolder target, Object source) {
        target.categoryName = (TextView) finder.findRequiredView(source, R.id.category_name, "field 'categoryName'");
    }

    public static void reset(SearchCategoryAdapter.ViewHolder target) {
        target.categoryName = null;
    }
}
