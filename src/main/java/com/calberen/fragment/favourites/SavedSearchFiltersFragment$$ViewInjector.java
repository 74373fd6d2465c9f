/*
 * Binds and clears the title and container views of SavedSearchFiltersFragment; both lookups are
 * required, so a layout missing either id fails with the quoted field name.
 */
package com.calberen.fragment.favourites;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class SavedSearchFiltersFragment$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, final SavedSearchFiltersFragment target, Object source)
    {
        target.savedSearchFiltersTitle = (TextView) finder.findRequiredView(source, R.id.saved_search_filters_title, "field 'savedSearchFiltersTitle'");

        target.filtersContainer = (LinearLayout) finder.findRequiredView(source, R.id.filters_container, "field 'filtersContainer'");
    }

    /**
     * Leaves both fields null once the fragment is done with its views.
     */
    public static void reset(SavedSearchFiltersFragment target)
    {
        target.savedSearchFiltersTitle = null;
        target.filtersContainer = null;
    }
}
