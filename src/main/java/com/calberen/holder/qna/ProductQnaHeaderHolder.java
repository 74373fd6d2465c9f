/*
 * Holds the title of a product Q&A header and sets it to Roboto Medium as soon as the holder is
 * built.
 */
package com.calberen.holder.qna;

import android.view.View;
import android.widget.TextView;

import butterknife.InjectView;

import com.calberen.R;
import com.calberen.utils.FontUtils;

import viewholder.BaseHolder;

public class ProductQnaHeaderHolder extends BaseHolder {


    /**
     * headerTitle is read right after super(view), so it must be injected by the time the
     * superclass constructor returns.
     */
    public ProductQnaHeaderHolder(View view) {
        super(view);
        headerTitle.setTypeface(FontUtils.getRobotoMediumFont());
    }

    @InjectView(R.id.header_title)
    TextView headerTitle;

}
