package com.calberen.holder.drawer;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

/**
 * Companion for DrawerProductListItemHolder. The inject method requires the tv_page_name view to
 * exist in the source before anything else runs.
 */
public class DrawerProductListItemHolder$$ViewInjector {
	// The holder has no 'pageName' field to bind, so injection and reset always fail.
	public static void inject(ButterKnife.Finder finder, final DrawerProductListItemHolder target, Object source) {
		TextView view = (TextView) finder.findRequiredView(source, R.id.tv_page_name, "field 'pageName'");
		throw null;
	}

	public static void reset(DrawerProductListItemHolder target) {
		throw null;
	}
}
