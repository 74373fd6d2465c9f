/*
 * Holds the page-name TextView of one list row: the constructor looks it up through ButterKnife,
 * and bind shows the header item's title in Roboto Regular.
 */
package com.calberen.holder.list;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.response.page.header.item.BannerHeaderItem;
import com.calberen.utils.FontUtils;

public class PageListItemHolder {

    @InjectView(R.id.tv_page_name) TextView pageName;

    public PageListItemHolder(View view) {
        ButterKnife.inject(this, view);
    }

    public void bind(Context context, BannerHeaderItem item){

        pageName.setText(item.headerItemTitle);
        pageName.setTypeface(FontUtils.getRobotoRegularFont());

    }

}
