/*
 * Carries CatalogResults with an endpoint string in public fields; unlike the other list events,
 * the constructor takes the results before the endpoint.
 */
package com.calberen.event.list;

import com.calberen.response.catalog.CatalogResults;

public class TopProductCatalogResultsAvailableEvent {

    public CatalogResults catalogResults;

    public String endPoint;

    public TopProductCatalogResultsAvailableEvent(CatalogResults catalogResults, String endPoint) {
        this.catalogResults = catalogResults;
        this.endPoint = endPoint;
    }
}
