/*
 * Holds the title row of a top-product RecyclerView list. The constructor binds tvTitle through
 * ButterKnife and sets its medium font, and bindTitle puts in the title text.
 */
package com.calberen.holder.product;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;

/**
 * holder class for top product list title item
 */
public class TopProductListTitleHolder extends RecyclerView.ViewHolder {

    @InjectView(R.id.tv_top_product_list_title)
    TextView tvTitle;

    public TopProductListTitleHolder(View convertView) {
        super(convertView);
        ButterKnife.inject(this, convertView);
        // The font is set once when the holder is created, because the same view is reused for
        // each later bind.
        tvTitle.setTypeface(FontUtils.getRobotoMediumFont());
    }

    public void bindTitle(Context context, String title) {
        // A null or empty title leaves the text the view already showed.
        if(StringUtils.isNotEmpty(title))
            tvTitle.setText(title);
    }
}
