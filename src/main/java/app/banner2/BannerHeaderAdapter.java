/*
 * Supplies list rows for banner header items. getView reuses a recycled row when the list passes
 * one in, otherwise it inflates a new one, and a PageListItemHolder kept in the row's tag binds
 * each item to that row.
 */
package app.banner2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.calberen.R;
import com.calberen.holder.list.PageListItemHolder;
import com.calberen.response.page.header.item.BannerHeaderItem;

import java.util.ArrayList;

public class BannerHeaderAdapter extends ArrayAdapter<BannerHeaderItem> {

    Context context;
    
    public BannerHeaderAdapter(Context context, int resourceId,
            ArrayList<BannerHeaderItem> items) {
        super(context, resourceId, items);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BannerHeaderItem item = getItem(position);
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        PageListItemHolder viewHolder = null;
		
        if (convertView == null) {
			// Rows always come from page_list_item, so the resourceId given to the constructor
			// does not choose the row layout here.
			convertView = mInflater.inflate(R.layout.page_list_item, null);
			viewHolder = new PageListItemHolder(convertView);
			convertView.setTag(viewHolder);
		} else {
			// Reusing the holder stored in the tag avoids looking up the row's child views again
			// for recycled rows.
			viewHolder = (PageListItemHolder) convertView.getTag();
		}
        viewHolder.bind(context, item);
		return convertView;
    }
}
