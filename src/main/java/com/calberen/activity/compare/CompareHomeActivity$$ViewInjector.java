/*
 * Binds and clears the view fields of CompareHomeActivity. Each method first delegates to the base
 * activity's injector so inherited fields are handled, then sets or nulls the viewPager found by
 * list_page.
 */
package com.calberen.activity.compare;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.activity.base.NmobTabFragmentActivity$$ViewInjector;

public class CompareHomeActivity$$ViewInjector
{
	public static void inject(final ButterKnife.Finder finder, final com.calberen.activity.compare.CompareHomeActivity target, Object source)
	{
		NmobTabFragmentActivity$$ViewInjector.inject(finder,target, source);
		target.viewPager = (ViewPager)finder.findRequiredView(source, R.id.list_page, "field 'viewPager'");
	}

	public static void reset(com.calberen.activity.compare.CompareHomeActivity target)
	{
		NmobTabFragmentActivity$$ViewInjector.reset(target);
		target.viewPager = null;
	}
}
