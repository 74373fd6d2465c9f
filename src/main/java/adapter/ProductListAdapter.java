/*
 * Chooses the row layout from the product count. getItemViewType returns that count, and
 * onCreateViewHolder maps it to a layout with two, three or four slots. Every layout is bound by
 * the same RecentComparisonItemHolder, so the bind can always cast.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calberen.R;
import com.calberen.holder.compare.RecentComparisonItemHolder;
import com.calberen.response.compare.saved.RecentComparisionItem;

import java.util.List;

/**
 * Horizontal list of recent comparisons. Each row shows the compared products side by side, with
 * a layout that has as many product slots as the comparison has products (two, three or four).
 */
public class ProductListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<RecentComparisionItem> items;
    private LayoutInflater inflater;

    public ProductListAdapter(Context context, List<RecentComparisionItem> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * The view type is the number of products of the comparison.
     */
    @Override
    public int getItemViewType(int position) {
        RecentComparisionItem item = items.get(position);
        // A null item or a null product list counts as 0 products and gets the default layout.
        return (item != null && item.getBasicProductDetails() != null) ? item.getBasicProductDetails().size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layoutResId;
        // Counts of five or more fall back to the four-slot layout, and counts of 0 to 2 use the
        // default item layout; for example, 3 products give the three-slot layout.
        if (viewType >= 4) {
            layoutResId = R.layout.recent_comparison_four_items;
        } else if (viewType == 3) {
            layoutResId = R.layout.recent_comparison_three_items;
        } else {
            layoutResId = R.layout.recent_comparison_item;
        }
        View view = inflater.inflate(layoutResId, parent, false);
        return new RecentComparisonItemHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((RecentComparisonItemHolder) holder).bindItem(context, items.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items != null ? items.size() : 0;
    }
}
