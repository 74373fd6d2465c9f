/*
 * Supplies the view binding for CollectionSliderFragment: inject fills its header container field
 * from a source, and reset clears the field again.
 */
package com.calberen.fragment.collections;

import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calberen.R;

public class CollectionSliderFragment$$ViewInjector {
    public CollectionSliderFragment$$ViewInjector() {
    }

    public static void inject(ButterKnife.Finder finder, CollectionSliderFragment target, Object source) {
        // This lookup is required, so a source without this id makes the finder raise an error
        // that names the quoted field.
        target.headerContainer = (LinearLayout)finder.findRequiredView(source, R.id.generic_header_container, "field 'headerContainer'");
    }

    public static void reset(CollectionSliderFragment target) {
        target.headerContainer = null;
    }
}
