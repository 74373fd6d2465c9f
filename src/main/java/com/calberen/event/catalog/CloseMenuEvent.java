/*
 * Event carrying one filter name, set in the constructor and read-only afterwards.
 */
package com.calberen.event.catalog;

public class CloseMenuEvent {

    private String filterName;

    public CloseMenuEvent(String filterName)
    {
        this.filterName = filterName;
    }

    public String getFilterName() {
        return filterName;
    }

}
