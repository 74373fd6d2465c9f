/*
 * Stateless helpers for catalog pages and debugging: building paged request paths, cutting a
 * result page down to what a saved search keeps, testing a page for filters, and logging an
 * intent. Each works only on its arguments and keeps nothing between calls.
 * getOptimizedCatalogResults leans on addSelected to pick the selected values of each of a group's
 * three value lists.
 */
package com.calberen.utils;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.calberen.response.catalog.CatalogResults;
import com.calberen.response.catalog.browse.AbstractBrowseNodeFilterValue;
import com.calberen.response.catalog.browse.filter.BrowseNodeFilterGroup;
import com.calberen.response.catalog.browse.filter.brand.BrowseNodeBrand;

import java.util.List;

public class Utils {

    /**
     * Log tag used by dumpIntent.
     */
    private static final String TAG = "Utils";

    /**
     * Adds the paging parameters, opening the query string when the end point has none. For
     * example, "/r" with startRow 10 and limit 5 gives "/r?startRow=10&limit=5", and "/r?a=1" gives
     * "/r?a=1&startRow=10&limit=5".
     */
    public static String appendPageParamsToEndPoint(String endPoint, int startRow, int limit) {
        // A null end point counts as empty: null with 0 and 20 gives "?startRow=0&limit=20".
        StringBuilder builder = new StringBuilder(endPoint != null ? endPoint : "");
        // Tests for "?" only; the end point is not otherwise parsed, so its own parameters, even a
        // startRow of its own, are kept next to the new ones.
        builder.append(builder.indexOf("?") >= 0 ? "&" : "?");
        builder.append("startRow=").append(startRow);
        builder.append("&limit=").append(limit);
        return builder.toString();
    }

    /**
     * The part of a result page that a saved search keeps: its query, category and totals, and
     * only the selected brands and filter values. Products, headers, sort options and the other
     * page data are left out. A group with no selected value is dropped. Null gives null.
     */
    public static CatalogResults getOptimizedCatalogResults(CatalogResults catalogResults) {
        if (catalogResults == null) {
            return null;
        }
        // The code adds to this object's browseNodeBrands and browseNodeFilterGroups without a
        // null check, so it relies on a new CatalogResults starting with both lists made.
        CatalogResults optimized = new CatalogResults();
        optimized.searchQuery = catalogResults.searchQuery;
        optimized.categoryId = catalogResults.categoryId;
        optimized.categoryName = catalogResults.categoryName;
        optimized.totalResults = catalogResults.totalResults;
        optimized.resultsSize = catalogResults.resultsSize;
        optimized.sortBy = catalogResults.sortBy;
        optimized.sortType = catalogResults.sortType;

        if (catalogResults.browseNodeBrands != null) {
            for (BrowseNodeBrand brand : catalogResults.browseNodeBrands) {
                // Selected brands are added as the same objects, not copies, so later changes to
                // one show in both results.
                if (brand != null && brand.selected) {
                    optimized.browseNodeBrands.add(brand);
                }
            }
        }

        if (catalogResults.browseNodeFilterGroups != null) {
            for (BrowseNodeFilterGroup group : catalogResults.browseNodeFilterGroups) {
                // Null groups are skipped, not copied.
                if (group == null) {
                    continue;
                }
                // Only the group's names and display order are copied; the new group's three value
                // lists start empty and, like the result's lists, are taken to exist.
                BrowseNodeFilterGroup selectedGroup = new BrowseNodeFilterGroup();
                selectedGroup.displayName = group.displayName;
                selectedGroup.displayOrder = group.displayOrder;
                selectedGroup.internalName = group.internalName;
                addSelected(group.rangeFilterValues, selectedGroup.rangeFilterValues);
                addSelected(group.termFilterValues, selectedGroup.termFilterValues);
                addSelected(group.specialFilterValues, selectedGroup.specialFilterValues);
                // E.g. 1 selected range value and 2 selected term values give 3, which is stored
                // with setSelectedCnt; a count of 0 drops the group.
                int selectedCount = selectedGroup.rangeFilterValues.size() + selectedGroup.termFilterValues.size()
                        + selectedGroup.specialFilterValues.size();
                if (selectedCount > 0) {
                    selectedGroup.setSelectedCnt(selectedCount);
                    optimized.browseNodeFilterGroups.add(selectedGroup);
                }
            }
        }
        return optimized;
    }

    /**
     * Appends, in order, each non-null value whose selected flag is set; a null source list adds
     * nothing. The values are shared, not copied.
     */
    private static <T extends AbstractBrowseNodeFilterValue> void addSelected(List<T> values, List<T> selected) {
        if (values != null) {
            for (T value : values) {
                if (value != null && value.selected) {
                    selected.add(value);
                }
            }
        }
    }

    /**
     * True when the results carry at least one brand or filter group.
     */
    public static boolean hasCatalogFilters(CatalogResults catalogResults) {
        // Only tests that the lists are non-empty, not that anything in them is selected.
        return catalogResults != null
                && (AppCollectionUtils.isNotEmpty(catalogResults.browseNodeBrands)
                || AppCollectionUtils.isNotEmpty(catalogResults.browseNodeFilterGroups));
    }

    /**
     * Logs the intent's action, data and extras at debug level.
     */
    public static void dumpIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // String concatenation prints a missing action or data as "null".
        Log.d(TAG, "Intent action=" + intent.getAction() + " data=" + intent.getDataString());
        Bundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                // One log line per extra, with the value printed through its toString.
                Log.d(TAG, "  extra " + key + "=" + extras.get(key));
            }
        }
    }
}
