/*
 * Binds the feed fragment's list and pull-to-refresh views from the given source by resource id,
 * with the finder requiring each to exist; reset sets both fields back to null so the fragment
 * keeps no views.
 */
package com.calberen.fragment.home;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.calberen.R;

public class FeedFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.home.FeedFragment target, Object source) {
        
        target.recyclerView = (RecyclerView) finder.findRequiredView(source, R.id.rv_feed, "field 'recyclerView'");
        target.mSwipeRefreshLayout = (SwipeRefreshLayout) finder.findRequiredView(source, R.id.activity_main_swipe_refresh_layout, "field 'mSwipeRefreshLayout'");
    }

    public static void reset(com.calberen.fragment.home.FeedFragment target) {
        target.recyclerView = null;
        target.mSwipeRefreshLayout = null;
    }
}
