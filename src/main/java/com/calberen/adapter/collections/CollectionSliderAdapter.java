/*
 * Supplies rows for an AdapterView from a list of collection header items, each row a title with a
 * rounded thumbnail. getView inflates a row only when no recycled view is passed, keeps a
 * ViewHolder in the view's tag and reuses it for recycled rows, then binds the text and image for
 * the position. A null list gives zero rows.
 */
package com.calberen.adapter.collections;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.page.header.item.CollectionHeaderItem;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.List;

public class CollectionSliderAdapter extends BaseAdapter {

    private Context context;
    private List<CollectionHeaderItem> items;
    /**
     * Built once from the constructor's context and reused for every inflated row.
     */
    private LayoutInflater inflater = null;

    public CollectionSliderAdapter(Context context, List<CollectionHeaderItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public CollectionHeaderItem getItem(int position) {
        // No null check here: callers pass only positions below getCount, and getCount is zero
        // when the list is null.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id refers to a slot, not to a particular item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        // Recycled rows already carry their holder in the tag, so view lookup and font setup
        // happen once per row, not on every bind.
        if (convertView == null) {
            view = inflater.inflate(R.layout.collection_slider_item, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.collectionText.setText(StringUtils.formatSpecialChars(getItem(position).getHeaderItemTitle()));
        PicassoUtils.getInstance().loadRoundedImage(viewHolder.collectionImg, getItem(position).getThumbImageUrl(),
                context.getResources().getDimensionPixelSize(R.dimen.very_small_padding), false);
        return view;
    }

    public static class ViewHolder {
        @InjectView(R.id.collection_slider_item_img)
        ImageView collectionImg;
        @InjectView(R.id.collection_slider_item_text)
        TextView collectionText;

        public ViewHolder(View view) {
            ButterKnife.inject(this, view);
            // The font is applied once when the holder is created, so binds only change the text.
            collectionText.setTypeface(FontUtils.getRobotoRegularFont());
        }
    }
}
