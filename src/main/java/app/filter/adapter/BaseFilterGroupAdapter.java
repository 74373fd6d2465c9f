/*
 * Backs an expandable list whose groups come from an ordered list of title strings, supplying
 * group count, group lookup, position-based ids and the group header view, while subclasses supply
 * child lookup and child rows. The header view is reused when the list passes one in, and inflated
 * otherwise. It then gets its title, fonts, bottom padding that depends on expansion, and a "+" or
 * "-" marker.
 */
package app.filter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.utils.FontUtils;

import java.util.List;

public abstract class BaseFilterGroupAdapter extends BaseExpandableListAdapter {

    protected Context context;
    /**
     * Order defines group positions, and subclasses use the title at a position as the key into
     * their child maps.
     */
    protected List<String> groups;

    protected BaseFilterGroupAdapter(Context context, List<String> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, so they shift whenever the underlying lists change, which is
        // why hasStableIds returns false.
        return childPosition;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }


    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child row reports itself selectable, so child clicks reach the list's listeners.
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        String headerTitle = (String) getGroup(groupPosition);
        // A recycled header is reused as is; only when none is supplied is one inflated, with
        // attachToRoot false so the list view adds it itself.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.fragment_filter_detail_header, parent,
                    false);
        }

        ((TextView) convertView.findViewById(R.id.tv_drawer_item)).setText(headerTitle);
        ((TextView) convertView.findViewById(R.id.tv_drawer_item)).setTypeface(FontUtils.getRobotoMediumFont());
        ((TextView) convertView.findViewById(R.id.tv_drawer_item_plus)).setTypeface(FontUtils.getRobotoBoldFont());

        // Collapsed groups get bottom spacing; expanded ones sit flush against their children
        convertView.setPadding(0, 0, 0, isExpanded ? 0: context.getResources().getDimensionPixelSize(R.dimen.small_medium_padding));
        convertView.findViewById(R.id.rl_drawer_item_plus).setBackgroundResource(R.color.filter_background);

        // Both branches set the marker text because a recycled header still shows the text from
        // its previous group.
        if (isExpanded) {
            ((TextView) convertView
                    .findViewById(R.id.tv_drawer_item_plus)).setText("-");
        } else {
            ((TextView) convertView
                    .findViewById(R.id.tv_drawer_item_plus)).setText("+");
        }

        return convertView;
    }
}
