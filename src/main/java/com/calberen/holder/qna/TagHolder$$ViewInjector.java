/*
 * Binds TagHolder's single required tagName text view from the source by resource id, and reset
 * sets it back to null.
 */
package com.calberen.holder.qna;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class TagHolder$$ViewInjector {
	public static void inject(ButterKnife.Finder finder, final TagHolder target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.tag_name, "field 'tagName'");
		target.tagName = (TextView)view;
	}
	public static void reset(TagHolder target) {
		target.tagName = null;
	}
}
