/*
 * Supplies the view binding for CompareFeaturedSpecsFragment: inject looks up the group container
 * and the title text view in a source and stores them on the fragment, and reset sets both fields
 * back to null.
 */
package com.calberen.fragment.compare;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class CompareFeaturedSpecsFragment$$ViewInjector {
    public CompareFeaturedSpecsFragment$$ViewInjector() {
    }

    public static void inject(ButterKnife.Finder finder, CompareFeaturedSpecsFragment target, Object source) {
        target.linearLayout = (LinearLayout)finder.findRequiredView(source, R.id.ll_compare_spec_fragment, "field 'linearLayout'");
        target.title = (TextView)finder.findRequiredView(source, R.id.tv_compare_spec_group_title, "field 'title'");
    }

    public static void reset(CompareFeaturedSpecsFragment target) {
        target.linearLayout = null;
        target.title = null;
    }
}
