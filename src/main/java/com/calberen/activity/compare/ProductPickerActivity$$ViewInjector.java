/*
 * Binds and clears the view fields of ProductPickerActivity. After delegating to the base
 * activity's injector, inject looks up the suggestion list and its title text by resource id,
 * failing when either is absent. reset runs the base reset before nulling both fields.
 */
package com.calberen.activity.compare;

import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;

public class ProductPickerActivity$$ViewInjector
{
	public static void inject(final ButterKnife.Finder finder, final com.calberen.activity.compare.ProductPickerActivity target, Object source)
	{
		NMobFragmentActivity$$ViewInjector.inject(finder,target, source);
		target.lvProductSuggestions = (ListView)finder.findRequiredView(source, R.id.lv_pick_location, "field 'lvProductSuggestions'");
		target.productSuggestionTitleText = (TextView)finder.findRequiredView(source, R.id.product_suggestions_title_text, "field 'productSuggestionTitleText'");
	}

	public static void reset(com.calberen.activity.compare.ProductPickerActivity target)
	{
		NMobFragmentActivity$$ViewInjector.reset(target);
		target.lvProductSuggestions = null;
		target.productSuggestionTitleText = null;
	}
}
