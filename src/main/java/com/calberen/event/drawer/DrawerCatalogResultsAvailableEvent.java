package com.calberen.event.drawer;

import com.calberen.response.catalog.CatalogResults;

/**
 * Carries catalog results for the drawer, with their endpoint and direction value.
 */
public class DrawerCatalogResultsAvailableEvent {
    public CatalogResults catalogResults;
    public String endPoint;
    public int direction;

    /**
     * The direction value is stored as given, with no range check.
     */
    public DrawerCatalogResultsAvailableEvent(CatalogResults catalogResults, String endPoint, int direction) {
        this.catalogResults = catalogResults;
        this.endPoint = endPoint;
        this.direction = direction;
    }
}
