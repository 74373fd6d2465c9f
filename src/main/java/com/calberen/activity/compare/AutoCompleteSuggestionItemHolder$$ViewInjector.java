/*
 * Wires the four view fields of an AutoCompleteSuggestionItemHolder to a row layout and clears
 * them again. inject looks each view up by resource id through the ButterKnife finder, which fails
 * when a required view is absent, and reset nulls every field so the holder drops its view
 * references.
 */
package com.calberen.activity.compare;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class AutoCompleteSuggestionItemHolder$$ViewInjector
{
	public static void inject(final ButterKnife.Finder finder, final com.calberen.activity.compare.AutoCompleteSuggestionItemHolder target, Object source)
	{
		target.view = finder.findRequiredView(source, R.id.search_item_holder, "field 'view'");
		target.tvSearchItemName = (TextView)finder.findRequiredView(source, R.id.tv_search_item, "field 'tvSearchItemName'");
		target.tvItemPrice = (TextView)finder.findRequiredView(source, R.id.tv_search_item_price, "field 'tvItemPrice'");
		target.thumbIv = (ImageView)finder.findRequiredView(source, R.id.search_item_thumb, "field 'thumbIv'");
	}

	public static void reset(com.calberen.activity.compare.AutoCompleteSuggestionItemHolder target)
	{
		target.view = null;
		target.tvSearchItemName = null;
		target.tvItemPrice = null;
		target.thumbIv = null;
	}
}
