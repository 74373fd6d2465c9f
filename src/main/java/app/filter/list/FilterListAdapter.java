/*
 * Array adapter for the filter-group list that reuses row views through a holder stored in the
 * view tag, and paints the row at selectedPosition with the highlight background. selectedPosition
 * starts at 0, so the first row is highlighted until the caller picks another.
 */
package app.filter.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.calberen.R;
import com.calberen.activity.finder.filter.holder.FilterGroupListItemHolder;

import app.catalog.filter.FilterItem;

import java.util.List;

public class FilterListAdapter extends ArrayAdapter<FilterItem>  {

    Context context;
    int selectedPosition = 0;
    private boolean enabled = false;


    public FilterListAdapter(Context context, int resourceId, List<FilterItem> items) {
        super(context, resourceId, items);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        FilterItem item = getItem(position);

        // A null item returns convertView as passed, which may be null.
        if(item != null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            FilterGroupListItemHolder vh = null;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.finder_filter_list_item, parent, false);
                vh = new FilterGroupListItemHolder(convertView);
                convertView.setTag(vh);
            } else {
                vh =  (FilterGroupListItemHolder)convertView.getTag();
            }
            vh.bindData(context, item);

            // Both branches set a color because rows are recycled; a reused row that was once
            // highlighted would otherwise keep the highlight.
            if(position == getSelectedPosition()) {
                convertView.setBackgroundColor(context.getResources().getColor(R.color.filter_background));
            } else
                convertView.setBackgroundColor(context.getResources().getColor(R.color.filter_default_background));
        }

        return convertView;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Only stores the position; the highlight moves when the list next redraws its rows, for
     * example after notifyDataSetChanged.
     */
    public void setSelectedPosition(int left_item_selected) {
        selectedPosition = left_item_selected;
    }
}
