/*
 * Event bundling finder filter data: brands, a price range, filter groups, sort options, sortBy
 * and sortType strings, a search query, a filter id and a finder id. Every field is public and
 * assigned by the single constructor. Lists are stored by reference, not copied.
 */
package com.calberen.event.catalog;

import com.calberen.response.catalog.browse.filter.BrowseNodeFilterGroup;
import com.calberen.response.catalog.browse.filter.brand.BrowseNodeBrand;
import com.calberen.response.catalog.browse.filter.price.BrowseNodePriceRange;

import sort.SortOption;

import java.util.ArrayList;

public class FinderFiltersAvailableEvent
{
    /**
     * The empty-list initializer is always overwritten by the constructor, so this holds whatever
     * was passed, null included.
     */
    public ArrayList<BrowseNodeBrand> browseNodeBrands = new ArrayList<>();

    /**
     * Parameter order differs from field order: sortFields is the fifth argument, before sortBy
     * and sortType, and searchQuery and finderId come last. Callers mixing up the adjacent String
     * parameters would compile without error.
     */
    public FinderFiltersAvailableEvent(ArrayList<BrowseNodeBrand> browseNodeBrands,
                                       BrowseNodePriceRange browseNodePriceRange,
                                       ArrayList<BrowseNodeFilterGroup> browseNodeFilterGroups,
                                       String filterId,
                                       ArrayList<SortOption> sortFields,
                                       String sortBy,
                                       String sortType,
                                       String searchQuery,
                                       String finderId)
    {
        this.browseNodeBrands = browseNodeBrands;
        this.browseNodePriceRange = browseNodePriceRange;
        this.browseNodeFilterGroups = browseNodeFilterGroups;
        this.filterId = filterId;
        this.sortBy = sortBy;
        this.sortType = sortType;
        this.sortFields = sortFields;
        this.searchQuery = searchQuery;
        this.finderId = finderId;
    }

    public BrowseNodePriceRange browseNodePriceRange;
    public ArrayList<BrowseNodeFilterGroup> browseNodeFilterGroups;
    public String filterId;
    public String sortBy;
    public String sortType;
    public ArrayList<SortOption> sortFields;
    public String searchQuery;
    public String finderId;
}
