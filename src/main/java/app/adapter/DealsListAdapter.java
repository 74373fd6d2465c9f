/*
 * Shows DealsHeaderItems in a list. It reads each item from the ArrayAdapter and binds it through
 * a DealListViewItemHolder kept in the row's tag.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.calberen.R;
import com.calberen.holder.deal.DealListViewItemHolder;
import com.calberen.response.page.header.item.DealsHeaderItem;

import java.util.List;

/**
 * Shows a list of deals
 */
public class DealsListAdapter extends ArrayAdapter<DealsHeaderItem> {

    Context context;

    public DealsListAdapter(Context context, int resource, List<DealsHeaderItem> items) {
        super(context, resource, items);

        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final DealsHeaderItem rowItem = getItem(position);
        // The inflater is obtained from the context's system service on every call instead of
        // being kept in a field.
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        DealListViewItemHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.deal_list_item, parent, false);
            holder = new DealListViewItemHolder(convertView);
            // The holder is stored in the tag so a recycled row can reuse it; the else branch
            // relies on this tag being set.
            convertView.setTag(holder);
        } else {
            holder = (DealListViewItemHolder) convertView.getTag();
        }

        holder.bindDealItem(context, rowItem);
        return convertView;
    }

}
