/*
 * Feeds a list of filter categories to a list widget, one row per category, showing its name in
 * the regular Roboto font. getView inflates a row only when no recycled view is given and keeps
 * the row's ViewHolder as the view tag. Later binds only replace the name text. getCount treats a
 * null list as empty, but getItem indexes the list directly.
 */
package com.calberen.adapter.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import app.catalog.filter.FilterCategory;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.utils.FontUtils;

import java.util.List;

public class SearchCategoryAdapter extends BaseAdapter{
    private Context context;
    private List<FilterCategory> items;
    private LayoutInflater inflater;
    private boolean selectable = false;

    public SearchCategoryAdapter(Context context, List<FilterCategory> items) {
        this.context = context;
        this.items = items;
        this.inflater =  LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items!= null ? items.size() : 0;
    }

    @Override
    public FilterCategory getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are simply positions, so the same category gets a different id once the list
        // shifts.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView ==  null) {
            convertView = inflater.inflate(R.layout.search_category_list_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        FilterCategory category  = getItem(position);
        holder.categoryName.setText(category.getCategoryName());

        return convertView;
    }

    /**
     * A static nested class, so it holds no reference to the adapter. applyFont runs after
     * injection because categoryName is null until then.
     */
    public static class ViewHolder {

        @InjectView(R.id.category_name)
        TextView categoryName;


        public ViewHolder(View view) {
            ButterKnife.inject(this,view);
            applyFont();
        }

        private void applyFont() {
            categoryName.setTypeface(FontUtils.getRobotoRegularFont());
        }
    }
}
