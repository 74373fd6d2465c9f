/*
 * Shows product details in a drawer list, with an optional loading row before and after the
 * products. Each of the two public flags adds one row to getCount. getItem turns list positions
 * back into product indexes, and getView draws loader rows at the ends and product rows elsewhere.
 * Clicking a product records its position and opens its endpoint, and notifyDataSetChanged swaps
 * in the product list held by ProductDrawerUtils.
 */
package app.drawer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.calberen.R;
import com.calberen.holder.product.DrawerProductItemHolder;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.ProductDrawerUtils;

import java.util.List;

/**
 * Shows products in the drawer, with optional loading rows at both ends
 */
public class DrawerProductAdapter extends ArrayAdapter<OverviewSpecProductDetail> {
    public List<OverviewSpecProductDetail> items;
    private Context context;

    /**
     * Both loader rows are shown until a caller clears these flags.
     */
    public boolean hasTrailingLoader = true, hasLeadingLoader = true;

    public DrawerProductAdapter(Context context, int resource, List<OverviewSpecProductDetail> items) {
        super(context, resource, items);
        this.context = context;
        this.items = items;
    }

    public OverviewSpecProductDetail getItem(int position) {
        // Example with three products and both loaders: the count is 5, positions 0 and 4 are
        // loaders, and positions 1 to 3 map to products 0 to 2. Position 0 and positions past the
        // last index are clamped to the first and last product.
        if(position == 0) {//leading loader-ignore
            return items.get(0);
        }
        else if(position > items.size() - 1) {//trailing loader-ignore
            return items.get(items.size() - 1);
        }

        return (hasLeadingLoader) ? items.get(position - 1) : items.get(position);
    }

    @Override
    public int getCount() {
        int totalCount = items.size();

        if(hasLeadingLoader) {
            totalCount++;
        }

        if(hasTrailingLoader) {
            totalCount++;
        }

        return totalCount;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //add trailing loader
        if(hasTrailingLoader && (getCount() > 1 && position == getCount() - 1)) {
            return mInflater.inflate(R.layout.loading_item_drawer, parent, false);
        }
        //add leading loader
        else if(hasLeadingLoader && (getCount() > 1 && position == 0)) {
            return mInflater.inflate(R.layout.loading_item_drawer, parent, false);
        }

        // Looked up only for a product row: with no products, both rows are loaders.
        final OverviewSpecProductDetail product = getItem(position);
        DrawerProductItemHolder holder;

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.drawer_product_item, parent, false);
            holder = new DrawerProductItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DrawerProductItemHolder) convertView.getTag();
        }

        // A recycled loader row was inflated without a holder tag, so a fresh product row is
        // inflated in its place.
        if(holder == null) {
            convertView = mInflater.inflate(R.layout.drawer_product_item, parent, false);
            holder = new DrawerProductItemHolder(convertView);
            convertView.setTag(holder);
        }

        holder.bind(product, this.context);

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the list position as given, which counts the leading loader row when that
                // row is shown.
                ProductDrawerUtils.setCurrentActiveIndex(position);
                ActivityUtils.loadActivityByTypeWithAnimation(3, product.endPoint, null, DrawerProductAdapter.this.context);
            }
        });

        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        // Replaces the items field that getCount, getItem and getView read, before the list
        // redraws.
        items = ProductDrawerUtils.getItems();
        super.notifyDataSetChanged();
    }
}
