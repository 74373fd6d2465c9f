/*
 * Subclass of CategoryFilterSelectedEvent that adds no state and passes both arguments straight to
 * the parent, so only its type differs.
 */
package com.calberen.event.search;

import app.catalog.filter.FilterCategory;

public class AllCategoriesFilterSelected extends CategoryFilterSelectedEvent {
    public AllCategoriesFilterSelected(String searchString, FilterCategory categoryFilter) {
        super(searchString, categoryFilter);
    }
}
