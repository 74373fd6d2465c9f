/*
 * Backs a list view with ContentHeaderItems. It inflates content_item rows and has each row's
 * holder bind the item at that position. When the list hands back a row view, the adapter reuses
 * it and reads its holder from the view's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.calberen.R;
import com.calberen.holder.content.ContentListViewItemHolder;
import com.calberen.response.page.header.item.ContentHeaderItem;

import java.util.List;

/**
 * Adapter for a list of content items
 */
public class ContentListAdapter extends BaseAdapter {

    List<ContentHeaderItem> items;
    Context context;

    public ContentListAdapter(Context context, List<ContentHeaderItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        View row = view;
        ContentListViewItemHolder holder;
        if (row == null) {
            final LayoutInflater inflater = LayoutInflater.from(context);
            row = inflater.inflate(R.layout.content_item, parent, false);
            holder = new ContentListViewItemHolder(row);
        } else {
            holder = (ContentListViewItemHolder) row.getTag();
        }

        // Binds through this adapter's own getItem, which reads the list directly, so the position
        // must be below getCount.
        holder.bindContentItem(context, this.getItem(position));

        return row;
    }

    public ContentHeaderItem getItem(int position) {
        return items.get(position);
    }

    public int getCount() {
        return (items != null) ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay stable when the list changes.
        return position;
    }
}
