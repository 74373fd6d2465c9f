package com.calberen.holder.content;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holder with no bound views, which only subclasses or this package can construct.
 */
public class ContentVerticalListViewItemHolder extends RecyclerView.ViewHolder{

    protected ContentVerticalListViewItemHolder() {
        super(null);
    }
}
