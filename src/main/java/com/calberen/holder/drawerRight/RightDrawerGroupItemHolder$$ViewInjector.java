/*
 * Binds and clears the five views of a right-drawer group row for RightDrawerGroupItemHolder:
 * inject looks each one up by id in the source and casts it into the matching field, and reset
 * sets every field back to null.
 */
package com.calberen.holder.drawerRight;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class RightDrawerGroupItemHolder$$ViewInjector {
	/**
	 * Each lookup is required, so a layout lacking any of these ids fails here rather than leaving
	 * a field null.
	 */
	public static void inject(ButterKnife.Finder finder, final RightDrawerGroupItemHolder target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.group_parent, "field 'groupParent'");
		target.groupParent = (LinearLayout) view;
		view = finder.findRequiredView(source, R.id.tvRightDrawerTitle, "field 'title'");
		target.title = (TextView) view;
		view = finder.findRequiredView(source, R.id.compare, "field 'compare'");
		target.compare = (TextView) view;
		view = finder.findRequiredView(source, R.id.tvRightDrawerCount, "field 'count'");
		target.count = (TextView) view;
		view = finder.findRequiredView(source, R.id.ivRightDrawerIcon, "field 'rightDrawerIcon'");
		target.rightDrawerIcon = (ImageView) view;
	}

	public static void reset(RightDrawerGroupItemHolder target) {
		target.groupParent = null;
		target.title = null;
		target.compare = null;
		target.count = null;
		target.rightDrawerIcon = null;
	}
}
