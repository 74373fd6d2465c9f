/*
 * Sets up a horizontal RecyclerView once in the constructor. On each bind it builds a fresh
 * SearchTagsAdapter over the given tags with the given click listener and installs it. Because a
 * new adapter replaces the old one on every bind, no tag state carries over between binds.
 */
package com.calberen.holder.search;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.catalog.filter.FilterCategory;

import com.calberen.R;
import com.calberen.adapter.search.SearchTagsAdapter;

import java.util.List;

/**
 * The row of category tags above the search results, scrolling sideways; a tapped tag goes to
 * the listener by its index.
 */
public class SearchTagsContainerHolder extends RecyclerView.ViewHolder {

    private final RecyclerView tagsList;

    public SearchTagsContainerHolder(View itemView) {
        super(itemView);
        tagsList = (RecyclerView) itemView.findViewById(R.id.search_tags_list);
        tagsList.setLayoutManager(new LinearLayoutManager(itemView.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public void bind(Context context, List<FilterCategory> tags, SearchTagsAdapter.TagClickListener listener) {
        // The listener is set before the adapter is attached, so no tag is ever shown without it.
        SearchTagsAdapter adapter = new SearchTagsAdapter(context, tags);
        adapter.setOnTagClickListener(listener);
        tagsList.setAdapter(adapter);
    }
}
