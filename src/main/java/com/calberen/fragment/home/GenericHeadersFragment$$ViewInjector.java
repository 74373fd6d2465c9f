/*
 * Looks up the required content list view by resource id and stores it on the fragment; reset sets
 * that field back to null.
 */
package com.calberen.fragment.home;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.calberen.R;

public class GenericHeadersFragment$$ViewInjector {
    public static void inject(ButterKnife.Finder finder, final com.calberen.fragment.home.GenericHeadersFragment target, Object source) {
        
        target.contentRecyclerView = (RecyclerView) finder.findRequiredView(source, R.id.content_recycler, "field 'contentRecyclerView'");
    }

    public static void reset(com.calberen.fragment.home.GenericHeadersFragment target) {
        target.contentRecyclerView = null;
    }
}
