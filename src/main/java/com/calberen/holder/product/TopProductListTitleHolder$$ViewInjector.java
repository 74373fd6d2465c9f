/*
 * Binds the title TextView of a TopProductListTitleHolder from the source by its id and clears it
 * in reset. inject fails if that view is missing.
 */
package com.calberen.holder.product;

import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class TopProductListTitleHolder$$ViewInjector
{
    public static void inject(ButterKnife.Finder finder, TopProductListTitleHolder target, Object source)
    {
        target.tvTitle = (TextView)finder.findRequiredView(source, R.id.tv_top_product_list_title, "field \'tvTitle\'");

    }

    public static void reset(TopProductListTitleHolder target)
    {
        target.tvTitle = null;

    }

}
