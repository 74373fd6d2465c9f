/*
 * Binds and clears the three views of a saved-filter row for FilterItemHolder; every id is
 * required, and reset sets the fields back to null.
 */
package com.calberen.holder.favourites;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class FilterItemHolder$$ViewInjector {
	/**
	 * A layout lacking any of the three ids fails at that lookup instead of leaving the holder
	 * partly bound.
	 */
	public static void inject(ButterKnife.Finder finder, final FilterItemHolder target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.filter_name, "field 'filterName'");
		target.filterName = (TextView) view;
		view = finder.findRequiredView(source, R.id.sub_filter_names, "field 'subFilterNames'");
		target.subFilterNames = (TextView) view;
		view = finder.findRequiredView(source, R.id.top_level_parent, "field 'topLevelParent'");
		target.topLevelParent = (LinearLayout) view;
	}

	public static void reset(FilterItemHolder target) {
		target.filterName = null;
		target.subFilterNames = null;
		target.topLevelParent = null;
	}
}
