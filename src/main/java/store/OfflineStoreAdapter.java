/*
 * Shows offline store entries in a list, binding each through OfflineStoreListItemHolder together
 * with a shared product spec. While showLoadingFooter is set and there is more than one entry, the
 * last entry is not shown as a store but as a loading row.
 */
package store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.calberen.R;
import com.calberen.holder.product.OfflineStoreListItemHolder;
import com.calberen.response.offline.OfflineStore;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;

import java.util.List;

public class OfflineStoreAdapter extends ArrayAdapter<OfflineStore> {
    Context context;
    private OverviewSpecProductDetail overviewSpec;
    /**
     * Public flag read on every getView call; with 6 entries and the flag set, positions 0 to 4
     * are stores and 5 is the loading row.
     */
    public boolean showLoadingFooter = true;

    public OfflineStoreAdapter(Context context, int resource, List<OfflineStore> offlineStoreItems, OverviewSpecProductDetail overviewSpec) {
        super(context, resource, offlineStoreItems);
        this.context = context;
        this.overviewSpec = overviewSpec;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater vi = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        OfflineStoreListItemHolder offlineStoreListItemHolder = null;
        if (showLoadingFooter && getCount() > 1 && position == (getCount() - 1)) {
            // The loading row is inflated fresh each time and carries no holder tag.
            convertView = vi.inflate(R.layout.loading_row, parent, false);
        } else {
            OfflineStore offlineStoreItem = getItem(position);
            if (convertView == null) {
                convertView = vi.inflate(R.layout.offline_store_item, null);
                offlineStoreListItemHolder = new OfflineStoreListItemHolder(convertView, overviewSpec);
                convertView.setTag(offlineStoreListItemHolder);
            } else {
                offlineStoreListItemHolder = (OfflineStoreListItemHolder) convertView.getTag();
            }
            // A recycled view that was a loading row has no holder in its tag, so a store row is
            // inflated in its place.
            if (offlineStoreListItemHolder == null) {
                convertView = vi.inflate(R.layout.offline_store_item, null);
                offlineStoreListItemHolder = new OfflineStoreListItemHolder(convertView, overviewSpec);
                convertView.setTag(offlineStoreListItemHolder);
            }
            // The holder also receives the row position.
            offlineStoreListItemHolder.bind(context, offlineStoreItem, position);
        }
        return convertView;
    }
}
