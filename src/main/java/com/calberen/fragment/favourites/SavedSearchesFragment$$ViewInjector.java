/*
 * Binds the six views of the saved searches layout into the matching fields of a
 * SavedSearchesFragment, and can clear them again. inject must run against the inflated view
 * before any of those fields is read, and reset sets every one of them back to null.
 */
package com.calberen.fragment.favourites;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calberen.R;

public class SavedSearchesFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.favourites.SavedSearchesFragment target, Object source) {
        // findRequiredView fails, naming the quoted field, when the id is absent from source, so
        // each of these six ids must exist in the inflated layout.
        target.lvSavedSearches = (androidx.recyclerview.widget.RecyclerView) finder.findRequiredView(source, R.id.lv_searches, "field 'lvSavedSearches'");
        target.listContainer = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.list_container, "field 'listContainer'");
        target.relativeLayoutZeroSearches = (android.widget.LinearLayout) finder.findRequiredView(source, R.id.rl_zero_searches, "field 'relativeLayoutZeroSearches'");
        target.tvCount = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_searches_count, "field 'tvCount'");
        target.bHome = (android.widget.Button) finder.findRequiredView(source, R.id.b_searches_go_home, "field 'bHome'");
        target.tvNothingFound = (android.widget.TextView) finder.findRequiredView(source, R.id.tv_searhes_blank, "field 'tvNothingFound'");
    }

    public static void reset(com.calberen.fragment.favourites.SavedSearchesFragment target) {
        target.lvSavedSearches = null;
        target.listContainer = null;
        target.relativeLayoutZeroSearches = null;
        target.tvCount = null;
        target.bHome = null;
        target.tvNothingFound = null;
    }
}
