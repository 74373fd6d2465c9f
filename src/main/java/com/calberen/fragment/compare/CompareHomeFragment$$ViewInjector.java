/*
 * Supplies the view binding for CompareHomeFragment. inject looks up the title text, the
 * popular-comparison container, the home content layout, the ObservableScrollView and the
 * horizontal devices scroller in a source and assigns them to the fragment's fields. reset sets
 * all five back to null.
 */
package com.calberen.fragment.compare;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;
import com.calberen.ui.ObservableScrollView;

public class CompareHomeFragment$$ViewInjector {
    public CompareHomeFragment$$ViewInjector() {
    }

    public static void inject(ButterKnife.Finder finder, CompareHomeFragment target, Object source) {
        target.compareTitle = (TextView)finder.findRequiredView(source, R.id.compareTitle, "field 'compareTitle'");
        target.popularComparisonListContainer = (LinearLayout)finder.findRequiredView(source, R.id.layoutPopularComparison, "field 'popularComparisonListContainer'");
        target.compareHome = (LinearLayout)finder.findRequiredView(source, R.id.compareHome, "field 'compareHome'");
        // Each lookup is required and cast to the field's type, so the layout must contain every
        // id with a matching view class.
        target.svCompareHome = (ObservableScrollView)finder.findRequiredView(source, R.id.sv_compare_home, "field 'svCompareHome'");
        target.devicesScrollContainer = (HorizontalScrollView)finder.findRequiredView(source, R.id.devices_scroll_container, "field 'devicesScrollContainer'");
    }

    public static void reset(CompareHomeFragment target) {
        target.compareTitle = null;
        target.popularComparisonListContainer = null;
        target.compareHome = null;
        target.svCompareHome = null;
        target.devicesScrollContainer = null;
    }
}
