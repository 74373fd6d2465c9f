/*
 * Supplies the view binding for CompareFeaturedSpecsGroupFragment: inject stores the heading text
 * view and the TextHeightStabilizerView options container found in a source, and reset nulls both.
 */
package com.calberen.fragment.compare;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.view.TextHeightStabilizerView;

public class CompareFeaturedSpecsGroupFragment$$ViewInjector {
    public CompareFeaturedSpecsGroupFragment$$ViewInjector() {
    }

    public static void inject(ButterKnife.Finder finder, CompareFeaturedSpecsGroupFragment target, Object source) {
        target.featuredGroupHeading = (TextView)finder.findRequiredView(source, R.id.featured_spec_group_heading, "field 'featuredGroupHeading'");
        // The options container is cast to TextHeightStabilizerView, so the layout must use that
        // view type for this id.
        target.llSpecGroupOptions = (TextHeightStabilizerView)finder.findRequiredView(source, R.id.featured_spec_group_options, "field 'llSpecGroupOptions'");
    }

    public static void reset(CompareFeaturedSpecsGroupFragment target) {
        target.featuredGroupHeading = null;
        target.llSpecGroupOptions = null;
    }
}
