/*
 * Adapts ProductHeaderItems into slider rows built from the layout resource passed in, reusing
 * each row through a ProductSliderViewItemHolder stored in its tag and binding the item with the
 * adapter's context.
 */
package header;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.calberen.holder.home.ProductSliderViewItemHolder;
import com.calberen.response.page.header.item.ProductHeaderItem;

import java.util.List;

public class ProductSliderAdapter extends ArrayAdapter<ProductHeaderItem> {

    private Context context;
    private int layoutResId;

    public ProductSliderAdapter(Context context, int layoutResourceId, List<ProductHeaderItem> items) {
        super(context, layoutResourceId, items);
        this.context = context;
        this.layoutResId = layoutResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ProductHeaderItem item = getItem(position);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ProductSliderViewItemHolder holder;
        // Only a fresh row is inflated and given a holder. A recycled convertView is expected to
        // carry the holder set here, so a row from another layout would fail the cast.
        if (convertView == null) {
            convertView = inflater.inflate(layoutResId, null);
            holder = new ProductSliderViewItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProductSliderViewItemHolder) convertView.getTag();
        }

        holder.bind(context, item);
        return convertView;
    }

}
