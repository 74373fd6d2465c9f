/*
 * Supplies the view binding for CollectionsTabFragment: inject sets its collectionsGrid field to
 * the required RecyclerView found in a source, and reset nulls the field.
 */
package com.calberen.fragment.collections;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calberen.R;

public class CollectionsTabFragment$$ViewInjector {
    public CollectionsTabFragment$$ViewInjector() {
    }

    public static void inject(ButterKnife.Finder finder, CollectionsTabFragment target, Object source) {
        // The found view is cast to RecyclerView, so the layout entry for this id must be of that
        // type.
        target.collectionsGrid = (RecyclerView)finder.findRequiredView(source, R.id.collections_grid, "field 'collectionsGrid'");
    }

    public static void reset(CollectionsTabFragment target) {
        target.collectionsGrid = null;
    }
}
