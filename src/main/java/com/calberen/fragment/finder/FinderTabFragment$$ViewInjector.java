/*
 * Binds the finder tab's title, price labels, search button, dynamic content container and banner
 * container from the inflated layout by resource id, failing if any is absent. The search button
 * also gets a debouncing click listener that calls launchFinderSearch, so rapid repeat taps are
 * collapsed into one search. reset clears every bound field but does not remove the click listener
 * from the old view.
 */
package com.calberen.fragment.finder;

import android.view.View;

import butterknife.ButterKnife;

import com.calberen.R;

public class FinderTabFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.finder.FinderTabFragment target, Object source) {
        target.finderCategoryTitleTv = (android.widget.TextView) finder.findRequiredView(source, R.id.finder_category_title, "field 'finderCategoryTitleTv'");
        target.priceLabelTv = (android.widget.TextView) finder.findRequiredView(source, R.id.budgetTextView, "field 'priceLabelTv'");
        target.minPriceView = (android.widget.TextView) finder.findRequiredView(source, R.id.finderMinPriceView, "field 'minPriceView'");
        target.maxPriceView = (android.widget.TextView) finder.findRequiredView(source, R.id.finderMaxPriceView, "field 'maxPriceView'");
        target.separator = (android.widget.TextView) finder.findRequiredView(source, R.id.finderPriceSeparator, "field 'separator'");
        // The view is kept as a plain View first so the listener can be set on it after the typed
        // field is assigned.
        View view = finder.findRequiredView(source, R.id.finderSearchButton, "field 'searchButton'");
        target.searchButton = (android.widget.Button) view;
        view.setOnClickListener(
            new butterknife.internal.DebouncingOnClickListener() {
                @Override public void doClick(
                    android.view.View p0
                ) {
                    target.launchFinderSearch();
                }
            });
        target.finderDynaCont = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.finderDynaCont, "field 'finderDynaCont'");
        target.finderBannerContainer = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.finderBannerContainer, "field 'finderBannerContainer'");
    }

    /**
     * Called when the views go away so the fragment does not keep references to a discarded
     * layout.
     */
    public static void reset(com.calberen.fragment.finder.FinderTabFragment target) {
        target.finderCategoryTitleTv = null;
        target.priceLabelTv = null;
        target.minPriceView = null;
        target.maxPriceView = null;
        target.separator = null;
        target.searchButton = null;
        target.finderDynaCont = null;
        target.finderBannerContainer = null;
    }
}
