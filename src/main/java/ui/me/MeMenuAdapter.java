/*
 * Feeds a RecyclerView with a user info row at position 0 followed by one row per menu item.
 * getItemViewType returns -1 for that first row and each item's display type value for the rest.
 * onCreateViewHolder maps that type to a layout and holder, and onBindViewHolder picks the binding
 * by holder class, reading the menu item at position minus one.
 */
package ui.me;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.calberen.R;
import com.calberen.holder.compare.RecentComparisonHolder;
import com.calberen.holder.home.me.MeMenuItemHolder;
import com.calberen.holder.home.me.MeMenuLabelHolder;
import com.calberen.holder.home.me.MeUserInfoHolder;
import com.calberen.holder.home.sliders.ProductSliderListHolder;
import com.calberen.response.menu.MenuItem;

import app.compare.store.RecentComparisonStore;
import services.ServiceLocator;

import java.util.List;

public class MeMenuAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private List<MenuItem> menuItems;
    /**
     * View type of the position 0 header; it is checked before the menu display types, so a menu
     * item whose display type is -1 would also get the header holder.
     */
    private int userInfoViewType = -1;


    public MeMenuAdapter(Context context, List<MenuItem> items) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.menuItems = items;
    }

    @Override
    public int getItemViewType(int position) {
        if(position == 0)
        {
            return userInfoViewType;
        }
        // Row 0 is the header, so position 3 reads menuItems index 2.
        return menuItems.get(position -1).getMenuDisplayTypeValue();

    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // Binding is chosen by holder class rather than view type, so display types 0, 2 and 3 all
        // bind as plain menu items.
        if (holder instanceof MeUserInfoHolder) {
            ((MeUserInfoHolder) holder).bind(context);
        } else if (holder instanceof MeMenuItemHolder) {
            ((MeMenuItemHolder) holder).bind(context, menuItems.get(position - 1));
        } else if (holder instanceof MeMenuLabelHolder) {
            ((MeMenuLabelHolder) holder).bind(context, menuItems.get(position - 1));
        } else if (holder instanceof ProductSliderListHolder) {
            // A null menu item leaves the slider holder unbound, so it keeps whatever it was
            // showing before.
            if (menuItems.get(position - 1) != null)
                ((ProductSliderListHolder) holder).bindSlider(context, menuItems.get(position - 1).getProductHeaderItems(), menuItems.get(position - 1).getLabel(), null, null);
        } else if (holder instanceof RecentComparisonHolder) {
            // for recent comparisons
            RecentComparisonStore store = ServiceLocator.getInstance().get(RecentComparisonStore.class);
            ((RecentComparisonHolder) holder).bindSlider(context, menuItems.get(position - 1), store.getRecentItems());
        }
    }

    /**
     * A view type matching none of the branches returns null instead of a holder.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder marketsStatusHolder = null;
        View view = null;
        // Display types 0, 2 and 3 are plain menu items, 1 is a label, 5 a product slider, 4 the comparisons
        if (viewType == userInfoViewType) {
            view = inflater.inflate(R.layout.me_info_layout, parent, false);
            marketsStatusHolder = new MeUserInfoHolder(view);
        } else if (viewType == 0 || viewType == 2
                || viewType == 3) {
            view = inflater.inflate(R.layout.me_page_item_layout, parent, false);
            marketsStatusHolder = new MeMenuItemHolder(view);
        } else if (viewType == 1) {
            view = inflater.inflate(R.layout.me_page_item_label_layout, parent, false);
            marketsStatusHolder = new MeMenuLabelHolder(view);
        } else if (viewType == 5) {
            view = inflater.inflate(R.layout.product_header_layout, parent, false);
            marketsStatusHolder = new ProductSliderListHolder(view);
        } else if (viewType == 4) {
            view = inflater.inflate(R.layout.compare_header_layout, parent, false);
            marketsStatusHolder = new RecentComparisonHolder(view);
        }
        return marketsStatusHolder;
    }


    @Override
    public int getItemCount() {
        // A null list gives a count of 0, so not even the header shows; an empty list gives a
        // count of 1, the header alone.
        return menuItems != null ? menuItems.size() + 1 : 0;
    }
}
