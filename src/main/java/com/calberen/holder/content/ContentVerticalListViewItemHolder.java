/*
 * RecyclerView row holder with no bound views, constructible only within the package or by
 * subclasses.
 */
package com.calberen.holder.content;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ContentVerticalListViewItemHolder extends RecyclerView.ViewHolder{

    protected ContentVerticalListViewItemHolder(View itemView) {
        super(itemView);
    }
}
