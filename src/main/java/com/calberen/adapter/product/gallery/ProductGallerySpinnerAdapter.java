/*
 * Shows a list of gallery nodes in a spinner, giving each node's category text after its special
 * characters are formatted. The closed spinner and its drop-down rows use separate layouts. Both
 * paths recycle rows through a ViewHolder kept as the view's tag, so a row is inflated and given
 * its font only once, and later binds just replace the text. The holder's tvItem is filled by its
 * injector while the holder is being built.
 */
package com.calberen.adapter.product.gallery;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.gallery.GalleryNode;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;

import java.util.List;

public class ProductGallerySpinnerAdapter extends ArrayAdapter<GalleryNode> {
    LayoutInflater inflater;

    public ProductGallerySpinnerAdapter(Context context, int resource, List<GalleryNode> objects) {
        super(context, resource, objects);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;

        // A recycled view already carries the holder set below. A new one is inflated with
        // attachToRoot false so that the parent adds it itself.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gallery_spinner_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GalleryNode node = getItem(position);
        // A null item leaves the recycled row showing its previous text.
        if (node != null) {
            holder.tvItem.setText(StringUtils.formatSpecialChars(node.getGlCatText()));
        }

        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;

        // Same recycling scheme as getView, but using the drop-down layout.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.gallery_spinner_dropdown_item_layout, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        GalleryNode node = getItem(position);
        if (node != null) {
            holder.tvItem.setText(StringUtils.formatSpecialChars(node.getGlCatText()));
        }
        return convertView;
    }

    /**
     * Delegates unchanged to ArrayAdapter's lookup in the list passed to the constructor.
     */
    @Override
    public GalleryNode getItem(int position) {
        return super.getItem(position);
    }

    public class ViewHolder {
        @InjectView(R.id.tv_item)
        TextView tvItem;

        /**
         * Injection must come before setTypeface, because tvItem stays null until ButterKnife
         * fills it.
         */
        public ViewHolder(View view) {
            ButterKnife.inject(this, view);

            tvItem.setTypeface(FontUtils.getRobotoMediumFont());
        }
    }
}
