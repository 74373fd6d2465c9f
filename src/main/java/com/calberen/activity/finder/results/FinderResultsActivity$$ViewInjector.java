/*
 * Binds the finder results screen's views and click handlers onto a FinderResultsActivity through
 * ButterKnife's Finder, after the base activity has done its own bindings. inject looks up six
 * required views and stores them in the activity's fields. It then wires the optional filter and
 * sort buttons to the activity's launchFinderFilterActivity and finderSort methods. reset reverses
 * only the field bindings, setting those six fields back to null.
 */
package com.calberen.activity.finder.results;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity$$ViewInjector;

public class FinderResultsActivity$$ViewInjector {
    /**
     * findRequiredView fails when an id is absent from source, so the layout must contain all six
     * ids; each cast also fails if the view found has a different widget type.
     */
    public static void inject(ButterKnife.Finder finder, final com.calberen.activity.finder.results.FinderResultsActivity target, Object source) {
        // Base-class bindings run first, so superclass fields are set before this screen's fields.
        NMobFragmentActivity$$ViewInjector.inject(finder, target, source);

        View view;
        view = finder.findRequiredView(source, R.id.bottomFinderResultsBar, "field 'bottomFinderResultsBar'");
        target.bottomFinderResultsBar = (android.widget.LinearLayout) view;
        view = finder.findRequiredView(source, R.id.filters_count_text, "field 'filtersCountText'");
        target.filtersCountText = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.sortBy_type_text, "field 'sortByTypeText'");
        target.sortByTypeText = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.sortBy_btn_title_tv, "field 'sortByBtnTextTv'");
        target.sortByBtnTextTv = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.filter_btn_title_tv, "field 'filtersBtnTextTv'");
        target.filtersBtnTextTv = (android.widget.TextView) view;
        view = finder.findRequiredView(source, R.id.saved_search_access_coachmark, "field 'savedSearchAccessCoachmark'");
        target.savedSearchAccessCoachmark = (android.widget.LinearLayout) view;
        // The filter and sort buttons are optional: when a layout lacks one of them, no listener
        // is attached, and its handler method can then only be reached by a direct call.
        view = finder.findOptionalView(source, R.id.finderResultsFilterBtn);

        if (view != null) {
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(
                                android.view.View p0
                        ) {

                            target.launchFinderFilterActivity();

                        }
                    });
        }

        view = finder.findOptionalView(source, R.id.finderResultsSortBtn);

        if (view != null) {
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override
                        public void doClick(
                                android.view.View p0
                        ) {

                            target.finderSort();

                        }
                    });
        }
    }

    /**
     * Only the six view fields are cleared; listeners stay attached to the buttons. Delayed work
     * that touches these fields must therefore check for null, as the coachmark Runnable in the
     * activity does.
     */
    public static void reset(com.calberen.activity.finder.results.FinderResultsActivity target) {
        NMobFragmentActivity$$ViewInjector.reset(target);
        target.bottomFinderResultsBar = null;
        target.filtersCountText = null;
        target.sortByTypeText = null;
        target.sortByBtnTextTv = null;
        target.filtersBtnTextTv = null;
        target.savedSearchAccessCoachmark = null;
    }
}
