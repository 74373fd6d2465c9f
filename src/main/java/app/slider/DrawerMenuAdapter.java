/*
 * Backs an expandable drawer list in which each menu item is a group with exactly one child row.
 * The group row is bound by a holder from the menu item. The child row shows up to four of that
 * item's price alert products through a compare box binder, which also needs the activity set
 * through setActivity. updateMenuItems swaps in a new menu list, but only when the left menu
 * registry has entries.
 */
package app.slider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.holder.drawerRight.RightDrawerGroupItemHolder;
import com.calberen.response.favourites.PriceAlertProduct;
import com.calberen.response.menu.RightMenuItem;
import app.menu.MenuRegistry;
import compare2.CompareBoxBinder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class DrawerMenuAdapter extends BaseExpandableListAdapter {
    Context context;
    List<RightMenuItem> menuItems;
    /**
     * Held weakly so the adapter does not keep the activity alive. getChildView dereferences it,
     * so setActivity must run before any child row is built.
     */
    private WeakReference<NMobFragmentActivity> activity;

    public DrawerMenuAdapter(Context context, List<RightMenuItem> menuItems) {
        this.context = context;
        this.menuItems = menuItems;
    }

    /**
     * Returns the index of the first item whose categoryId equals the given id, or 1 when none
     * matches. For items with ids 10, 20 and 30, id 20 gives 1 and id 99 also gives 1, so a result
     * of 1 does not by itself show that a match was found.
     */
    public int findGroupPosition(long categoryId) {
        int pos = 1;
        for (int i = 0; i < menuItems.size(); i++) {
            if (menuItems.get(i).categoryId.equals(categoryId)) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    public void updateMenuItems(List<RightMenuItem> menuItems) {
        // When the registry is null or empty, the new list is dropped and the adapter keeps
        // showing the old items.
        if (MenuRegistry.leftMenuItems != null && MenuRegistry.leftMenuItems.size() > 0) {

            this.menuItems = menuItems;

            notifyDataSetChanged();
        }
    }

    @Override
    public int getChildrenCount(int groupPosition) {

        // Every group has one child whatever its position, and that child row lays out all of the
        // group's products.
        if (getGroupCount() > 0)
            return 1;

        return 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return menuItems.get(groupPosition);
    }

    @Override
    public int getGroupCount() {

        return menuItems.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Every id is 0 and hasStableIds returns false, so the list cannot track rows by id across
        // data changes.
        return 0;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        RightDrawerGroupItemHolder holder;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RightMenuItem item = (RightMenuItem) getGroup(groupPosition);

        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.drawer_right_group, parent, false);
            holder = new RightDrawerGroupItemHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (RightDrawerGroupItemHolder) convertView.getTag();
        }

        holder.bind(context, item, isExpanded, groupPosition);

        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public ArrayList<PriceAlertProduct> getChild(int groupPosition,
                                                 int childPosition) {
        // Returns the group's whole product list and ignores childPosition, since the single child
        // shows all products.
        return menuItems.get(groupPosition).priceAlertProducts;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {

        return 0;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        CompareBoxBinder box;
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        RightMenuItem item = (RightMenuItem) getGroup(groupPosition);
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.drawer_right_child, parent, false);
            box = new CompareBoxBinder(convertView);
            convertView.setTag(box);
        } else {
            box = (CompareBoxBinder) convertView.getTag();
        }
        ArrayList<PriceAlertProduct> products = item.priceAlertProducts;
        // Slots past the list size stay null. A group with two products passes products 0 and 1
        // plus two nulls, and products after the fourth are not shown.
        PriceAlertProduct item1 = null, item2 = null, item3 = null, item4 = null;
        item1 = products != null && products.size() > 0 ? item.priceAlertProducts.get(0) : null;
        item2 = products != null && products.size() > 1 ? item.priceAlertProducts.get(1) : null;
        item3 = products != null && products.size() > 2 ? item.priceAlertProducts.get(2) : null;
        item4 = products != null && products.size() > 3 ? item.priceAlertProducts.get(3) : null;
        // The item's imageUrl is what gets passed as the title.
        box.setTitle(item.imageUrl);
        box.bind(activity.get(), item1, item2, item3, item4, item.categoryId);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    public void setActivity(NMobFragmentActivity activity) {
        this.activity = new WeakReference<>(activity);
    }
}
