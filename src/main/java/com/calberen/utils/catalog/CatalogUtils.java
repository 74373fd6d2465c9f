/*
 * Flattens a filter group's three value lists into one list, so callers can treat every kind of
 * filter value alike.
 */
package com.calberen.utils.catalog;

import com.calberen.response.catalog.browse.AbstractBrowseNodeFilterValue;
import com.calberen.response.catalog.browse.filter.BrowseNodeFilterGroup;

import java.util.ArrayList;

public class CatalogUtils {

    /**
     * All values of the group in one new list: range values, then term values, then special
     * values, each in the group's order. A null group gives an empty list.
     */
    public static ArrayList<AbstractBrowseNodeFilterValue> getFiltersListFromGroup(BrowseNodeFilterGroup filterGroup) {
        // A new list each call, holding the group's own value objects, not copies: changing the
        // list leaves the group alone, but changing a value changes it in the group too.
        ArrayList<AbstractBrowseNodeFilterValue> filters = new ArrayList<AbstractBrowseNodeFilterValue>();
        // E.g. 2 range values, 1 term value and a null special list give a list of 3; null lists
        // are skipped.
        if (filterGroup != null) {
            if (filterGroup.rangeFilterValues != null) {
                filters.addAll(filterGroup.rangeFilterValues);
            }
            if (filterGroup.termFilterValues != null) {
                filters.addAll(filterGroup.termFilterValues);
            }
            if (filterGroup.specialFilterValues != null) {
                filters.addAll(filterGroup.specialFilterValues);
            }
        }
        return filters;
    }
}
