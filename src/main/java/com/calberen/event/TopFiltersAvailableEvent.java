/*
 * Event pairing a list of TopFilter entries with a finder id. Both are public fields assigned once
 * in the constructor, and the list is stored by reference.
 */
package com.calberen.event;

import com.calberen.response.catalog.TopFilter;

import java.util.ArrayList;

public class TopFiltersAvailableEvent
{
    public ArrayList<TopFilter> topFilters;
    public String finderId;

    public TopFiltersAvailableEvent(ArrayList<TopFilter> topFilters, String finderId)
    {
        this.topFilters = topFilters;
        this.finderId = finderId;
    }
}
