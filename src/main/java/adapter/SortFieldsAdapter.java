/*
 * Overrides ArrayAdapter's own row building: rows are inflated from the given layout and bound by
 * a holder kept in the view's tag.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.calberen.holder.finder.SortByItemHolder;

import java.util.List;

import sort.SortOption;

/**
 * List of sort options for the sort dialogs. Each row is bound by a SortByItemHolder, which ticks
 * the selected option.
 */
public class SortFieldsAdapter extends ArrayAdapter<SortOption> {

    private int layoutResId;

    public SortFieldsAdapter(Context context, int layoutResId, List<SortOption> sortOptions) {
        super(context, layoutResId, sortOptions);
        this.layoutResId = layoutResId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SortByItemHolder holder;
        if (convertView == null) {
            // A new row gets a holder stored as its tag; a recycled row reuses the holder from its
            // tag, so every row this adapter returns carries one.
            convertView = LayoutInflater.from(getContext()).inflate(layoutResId, parent, false);
            holder = new SortByItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (SortByItemHolder) convertView.getTag();
        }
        holder.bind(getContext(), getItem(position));
        return convertView;
    }
}
