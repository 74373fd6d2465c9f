/*
 * Binds the fragment's header container from the inflated layout by resource id, failing if
 * absent, and clears the reference again on reset so the fragment stops holding the view.
 */
package com.calberen.fragment.feed;

import butterknife.ButterKnife;

import com.calberen.R;

public class FeedHeaderFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.feed.FeedHeaderFragment target, Object source) {
        target.genericHeaderContainer = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.generic_header_container, "field 'genericHeaderContainer'");
    }

    public static void reset(com.calberen.fragment.feed.FeedHeaderFragment target) {
        target.genericHeaderContainer = null;
    }
}
