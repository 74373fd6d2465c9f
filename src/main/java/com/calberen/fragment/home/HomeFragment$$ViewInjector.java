/*
 * Binds the views of the home fragment's layout to its fields and clears them again. inject looks
 * up nine views by resource id in the given source and casts each one to the declared type of its
 * field. reset sets the same nine fields to null. inject must run after the layout exists, because
 * each lookup expects the view to be there. After reset, any code that reads these fields must
 * expect null.
 */
package com.calberen.fragment.home;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.view.CustomExpandableGridList;
import com.viewpagerindicator.CirclePageIndicator;

public class HomeFragment$$ViewInjector {
    /**
     * Each lookup uses findRequiredView, which in ButterKnife fails when the id is missing, so a
     * layout without any one of these ids stops injection at that view. The quoted field name is
     * passed only for that failure message. The casts must match the widget types in the layout,
     * or a ClassCastException is thrown.
     */
    public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.home.HomeFragment target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.home_sub_parts_container, "field 'homeSubPartsContainer'");
        target.homeSubPartsContainer = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.home_pull_refresh_layout, "field 'homeRefreshLayout'");
        target.homeRefreshLayout = (SwipeRefreshLayout) view;
        view = finder.findRequiredView(source, R.id.homeGadgetFinderTitle, "field 'homeGadgetFinderTitle'");
        target.homeGadgetFinderTitle = (TextView) view;
        view = finder.findRequiredView(source, R.id.gadget_finder_grid, "field 'gadgetFinderGrid'");
        target.gadgetFinderGrid = (CustomExpandableGridList) view;
        view = finder.findRequiredView(source, R.id.ll_gadget_container, "field 'linearLayoutGadgetContainer'");
        target.linearLayoutGadgetContainer = (LinearLayout) view;
        view = finder.findRequiredView(source, R.id.pager, "field 'mPager'");
        target.mPager = (ViewPager) view;
        view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
        target.mIndicator = (CirclePageIndicator) view;
        view = finder.findRequiredView(source, R.id.homeScrollView, "field 'homeScrollView'");
        target.homeScrollView = (NestedScrollView) view;
        view = finder.findRequiredView(source, R.id.homepage_loader, "field 'homepageLoader'");
        target.homepageLoader = (ProgressBar) view;
    }

    /**
     * Nulls every field that inject set, so the fragment no longer holds views that are gone.
     * Callbacks that run later must therefore check these fields for null before they use them.
     */
    public static void reset(com.calberen.fragment.home.HomeFragment target) {
        target.homeSubPartsContainer = null;
        target.homeRefreshLayout = null;
        target.homeGadgetFinderTitle = null;
        target.gadgetFinderGrid = null;
        target.linearLayoutGadgetContainer = null;
        target.mPager = null;
        target.mIndicator = null;
        target.homeScrollView = null;
        target.homepageLoader = null;
    }
}
