/*
 * Binds the favourites screen's views: inject first lets the base tab activity injector bind its
 * fields, then looks up the required list_page view and stores it as the ViewPager; reset clears
 * them in the same order.
 */
package com.calberen.activity.favourites;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.activity.base.NmobTabFragmentActivity$$ViewInjector;

public class FavouritesActivity$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final FavouritesActivity target, Object source) {
        NmobTabFragmentActivity$$ViewInjector.inject(finder, target, source);
        View view;
        view = finder.findRequiredView(source, R.id.list_page, "field 'viewPager'");
        target.viewPager = (ViewPager) view;
    }

    public static void reset(FavouritesActivity target) {
        NmobTabFragmentActivity$$ViewInjector.reset(target);
        target.viewPager = null;
    }
}
