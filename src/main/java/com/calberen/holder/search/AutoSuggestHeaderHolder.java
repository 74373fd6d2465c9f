/*
 * Holds a static title row for the suggestion list; the constructor only hands the view to
 * RecyclerView.ViewHolder, and nothing is bound.
 */
package com.calberen.holder.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The fixed title row above the suggestions shown while the search box is empty.
 */
public class AutoSuggestHeaderHolder extends RecyclerView.ViewHolder {

    public AutoSuggestHeaderHolder(View itemView) {
        super(itemView);
    }
}
