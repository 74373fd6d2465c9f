/*
 * Builds a vertical LinearLayout once, in the constructor. The layout holds an optional title
 * inflated from banner_header_title, then one inflated image_banner_item per non-null header item,
 * each bound through a new BannerItemHolder. Nothing is rebound later; getView only hands back the
 * result.
 */
package com.calberen.view.headers.banner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calberen.R;
import com.calberen.holder.slider.BannerItemHolder;
import com.calberen.response.page.header.BannerHeader;
import com.calberen.response.page.header.item.BannerHeaderItem;
import com.calberen.utils.StringUtils;

import base.HeaderView;

/**
 * A banner header that shows its title, then every banner item at full size, one under the other,
 * each bound by a BannerItemHolder. getView stays null without a context, header or items.
 */
public class BigBannerHeaderView extends HeaderView {

    /**
     * Left null when init returns early, which is how callers learn there is nothing to show.
     */
    private LinearLayout headerView = null;

    private final BannerHeader header;

    public BigBannerHeaderView(Context context, ViewGroup container, BannerHeader header) {
        super(context);
        this.header = header;
        init(container);
    }

    private void init(ViewGroup container) {
        // getInflater is null when the context is, so this one check covers a missing context as
        // well as a missing or empty header.
        if (getInflater() == null || header == null || header.getHeaderItems() == null
                || header.getHeaderItems().isEmpty()) {
            return;
        }
        headerView = new LinearLayout(getContext());
        headerView.setOrientation(LinearLayout.VERTICAL);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (StringUtils.isNotEmpty(header.getHeaderTitle())) {
            // Inflated against headerView without attaching, so the layout file's params are
            // resolved for a LinearLayout; addView attaches it.
            TextView title = (TextView) getInflater().inflate(R.layout.banner_header_title, headerView, false);
            title.setText(header.getHeaderTitle());
            headerView.addView(title);
        }
        // Counts only shown items, so a null item leaves no gap: items a, null, b get positions 0
        // and 1.
        int position = 0;
        for (BannerHeaderItem item : header.getHeaderItems()) {
            if (item == null) {
                continue;
            }
            View itemView = getInflater().inflate(R.layout.image_banner_item, headerView, false);
            BannerItemHolder holder = new BannerItemHolder(itemView, getContext());
            holder.setItemPosition(position++);
            holder.bind(item);
            headerView.addView(itemView);
        }
    }

    @Override
    public View getView() {
        return headerView;
    }
}
