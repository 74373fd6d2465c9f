/*
 * Declares two private fields but no constructor or accessors, so both stay null.
 */
package com.calberen.event.search;

import com.calberen.response.catalog.CatalogResults;

public class SearchCatalogAvailableEvent {

    private String searchString;
    private CatalogResults catalogResults;
}
