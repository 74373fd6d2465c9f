/*
 * Shows filter values in an expandable list in one of two modes fixed by the constructor. In
 * category mode a single group, the first title, maps to a list of categories. In value mode a map
 * from titles to browse-node filter values is used. useSecondary decides which map getChild,
 * getChildrenCount and getChildView read, and the other map stays null. Each child row is inflated
 * fresh and bound through a holder according to its runtime type, and range and term rows are
 * locked whenever more than one group exists.
 */
package app.filter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calberen.R;
import com.calberen.activity.finder.filter.holder.FilterGroupDetailItemHolder;
import com.calberen.response.catalog.browse.AbstractBrowseNodeFilterValue;
import com.calberen.response.catalog.browse.filter.range.BrowseNodeRangeFilter;
import com.calberen.response.catalog.browse.filter.term.BrowseNodeTermFilter;

import app.catalog.filter.FilterCategory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class FilterValueAdapter extends BaseFilterGroupAdapter {

    /**
     * True only after the category constructor; never changed afterwards, so the mode is fixed for
     * the adapter's life.
     */
    private boolean useSecondary = false;
    private HashMap<String, ArrayList<AbstractBrowseNodeFilterValue>> childrenByGroup;
    private HashMap<String, ArrayList<FilterCategory>> secondaryChildren;
    private boolean highlighted = false;

    /**
     * Only groups.get(0) receives the categories: an empty groups list throws
     * IndexOutOfBoundsException here, and any later title has no entry, so counting its children
     * throws NullPointerException.
     */
    public FilterValueAdapter(Context context, List<String> groups, ArrayList<FilterCategory> categories) {
        super(context, groups);
        this.secondaryChildren = new HashMap<>();
        this.secondaryChildren.put(groups.get(0), categories);
        useSecondary = true;
    }

    /**
     * secondaryChildren stays null and useSecondary false, so every lookup goes through
     * childrenByGroup.
     */
    public FilterValueAdapter(Context context, List<String> groups, HashMap<String, ArrayList<AbstractBrowseNodeFilterValue>> childrenByGroup) {
        super(context, groups);
        this.childrenByGroup = childrenByGroup;

    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // The same position to title to list lookup, run against whichever map the mode selects.
        return useSecondary ? this.secondaryChildren.get(this.groups.get(groupPosition)).get(childPosititon)
                :this.childrenByGroup.get(this.groups.get(groupPosition)).get(childPosititon);
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        LayoutInflater infalInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = infalInflater.inflate(R.layout.fragment_item_detail, parent,
                false);
        if (useSecondary) {
            final FilterCategory filterCategory = (FilterCategory) getChild(groupPosition,
                    childPosition);

            FilterGroupDetailItemHolder holder = new FilterGroupDetailItemHolder(convertView, context);
            holder.setSearchMode(highlighted);
            holder.bindCategory(filterCategory);
        }
        else {
            final AbstractBrowseNodeFilterValue abstractBrowseNodeFilterValue = (AbstractBrowseNodeFilterValue) getChild(groupPosition,
                    childPosition);
            // A value that is neither a range nor a term filter falls through both checks, and its
            // inflated row is returned unbound.
            if (abstractBrowseNodeFilterValue instanceof BrowseNodeRangeFilter) {
                BrowseNodeRangeFilter  brownodeRangeFilter = (BrowseNodeRangeFilter) abstractBrowseNodeFilterValue;
                FilterGroupDetailItemHolder holder = new FilterGroupDetailItemHolder(convertView, context);
                holder.setSearchMode(highlighted);
                holder.bindRange(brownodeRangeFilter);
                // Locking depends on the total group count, not on this group: with two groups
                // every range and term row is locked, with one none are.
                if (getGroupCount() > 1) {
                    holder.setLocked(true);
                }
            }
            else if (abstractBrowseNodeFilterValue instanceof BrowseNodeTermFilter) {
                BrowseNodeTermFilter  browseNodeTermFilter = (BrowseNodeTermFilter) abstractBrowseNodeFilterValue;
                FilterGroupDetailItemHolder holder = new FilterGroupDetailItemHolder(convertView, context);
                holder.setSearchMode(highlighted);
                holder.bindTerm(browseNodeTermFilter);
                if (getGroupCount() > 1) {
                    holder.setLocked(true);
                }
            }
        }
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Mode picks the map exactly as in getChild, so counts and lookups always read the same
        // list.
        return this.useSecondary ? this.secondaryChildren.get(this.groups.get(groupPosition)).size()
        :this.childrenByGroup.get(this.groups.get(groupPosition))
                .size();
    }

    /**
     * Read when each row is built, so only rows created after this call see the new value.
     */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
