/*
 * Shows brands grouped under titles, each title keying its brand list in a map. Every child row is
 * inflated fresh, wrapped in a holder, given the adapter-wide highlight flag, then bound to its
 * brand.
 */
package app.filter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calberen.R;
import com.calberen.activity.finder.filter.holder.FilterGroupDetailItemHolder;
import com.calberen.response.catalog.browse.filter.brand.BrowseNodeBrand;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BrandFilterAdapter extends BaseFilterGroupAdapter {

    /**
     * Every title in groups needs an entry here; a missing key returns null and makes getChild and
     * getChildrenCount throw NullPointerException.
     */
    private HashMap<String, ArrayList<BrowseNodeBrand>> childrenByGroup;
    private boolean highlighted = false;

    public BrandFilterAdapter(Context context, List<String> groups, HashMap<String, ArrayList<BrowseNodeBrand>> childrenByGroup) {
        super(context, groups);
        this.childrenByGroup = childrenByGroup;

    }

    @Override
    public Object getChild(int groupPosition, int childPosititon) {
        // Lookup runs position to title to list to brand: with groups ["A","B"], group 1 reads the
        // list stored under "B".
        return this.childrenByGroup.get(this.groups.get(groupPosition))
                .get(childPosititon);
    }

    @Override
    public View getChildView(int groupPosition, final int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        LayoutInflater infalInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The supplied convertView is always replaced by a new inflation, so recycled rows are not
        // reused.
        convertView = infalInflater.inflate(R.layout.fragment_item_detail, parent,
                false);
        final BrowseNodeBrand BrowseNodeBrand = (BrowseNodeBrand) getChild(groupPosition,
                childPosition);
        FilterGroupDetailItemHolder holder = new FilterGroupDetailItemHolder(convertView, context);
        holder.setSearchMode(highlighted);
        holder.bindBrand(BrowseNodeBrand);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        return this.childrenByGroup.get(this.groups.get(groupPosition))
                .size();
    }

    /**
     * Affects rows built after the call; rows already on screen keep their mode until the list
     * redraws them.
     */
    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
    }
}
