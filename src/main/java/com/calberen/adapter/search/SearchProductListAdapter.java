/*
 * Extends the shared product list adapter with an optional row of search tags at the top. When
 * showTags is on and the tag list is not empty, position 0 becomes the tags row and every other
 * row moves down by one. getItemViewType, getItemCount and onCreateViewHolder must all agree on
 * this layout. Tag rows are bound with the tag list and click listener. Count bar rows are bound
 * with the save-filter control hidden. All other rows go to the base adapter. The setters only
 * store values and notify nothing, so changes appear when the list is next refreshed.
 */
package com.calberen.adapter.search;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.catalog.filter.FilterCategory;

import com.calberen.R;
import com.calberen.fragment.product.list.BaseProductListAdapter;
import com.calberen.holder.finder.ProductCountBarHolder;
import com.calberen.holder.search.SearchTagsContainerHolder;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;

import java.util.ArrayList;
import java.util.List;

public class SearchProductListAdapter extends BaseProductListAdapter {

    /**
     * Must differ from the types 0, 2 and 3 returned below, which onCreateViewHolder leaves to the
     * base adapter.
     */
    protected final int tagsViewType = 5;
    private List<FilterCategory> tagItems;
    private boolean showTags = false;
    private boolean finderMode = false;
    private SearchTagsAdapter.TagClickListener tagClickListener;
    public SearchProductListAdapter(Context context, ArrayList<OverviewSpecProductDetail> products, String heading, String sortText) {
        super(context,0,products,heading,sortText);
    }

    /**
     * Example with tags shown, 10 products and a footer: position 0 is tags, 1 is type 0, 2 to 11
     * are type 2, and 12 is footer type 3, out of 13 rows. Without tags, 0 is type 0, 1 to 10 are
     * type 2, and 11 is the footer.
     */
    @Override
    public int getItemViewType(int position) {

        // The tags row, when shown, takes position 0 and shifts the rows below it by one
        if(position == 0) {
            if(showTags && tagItems != null && tagItems.size() > 0) {
                return tagsViewType;
            } else {
                return 0;
            }

        } else if(position == 1) {
            if( showTags &&  tagItems != null && tagItems.size() > 0 ) {
                return 0;
            } else {
                return 2;
            }

        } else if(hasFooter  && position == getItemCount() -1) {
            return 3;
        }

        // Every remaining position takes type 2.
        return 2;
    }

    public void setShowTags(boolean showTags) {
        this.showTags = showTags;
    }

    /**
     * SearchResultsFragment sets this whenever it switches between text search results and the
     * catalog results of one category; the tags row follows setShowTags.
     */
    public void setFinderMode(boolean finderMode) {
        this.finderMode = finderMode;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Dispatch goes by holder class rather than position, so the tags row is recognised
        // wherever the shift puts it.
        if(holder instanceof SearchTagsContainerHolder) {
            ((SearchTagsContainerHolder) holder).bind(getContext(),tagItems,tagClickListener);
        } else if(holder instanceof ProductCountBarHolder) {
            ProductCountBarHolder countHolder = (ProductCountBarHolder) holder;
            // The save-filter control is hidden before the count text is bound.
            countHolder.setSaveFilterVisible(false);
            countHolder.bindResults(getContext(), countBarText, null, saveSearchEnabled);
        }else {
            super.onBindViewHolder(holder,position);
        }
    }

    public void setTagClickListener(SearchTagsAdapter.TagClickListener listener) {
        this.tagClickListener = listener;
    }

    @Override
    public int getItemCount() {
        int totalCount = 0;

        // With no products the count is 0, so neither the tags row nor the footer shows. The extra
        // 1 is the type-0 row.
        if(products != null && products.size() > 0) {
            totalCount += products.size() + 1;

            if (showTags && tagItems != null && tagItems.size() > 0) {
                totalCount += 1;
            }

            if (hasFooter) {
                totalCount += 1;
            }

        }

        return totalCount;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // Only the tags type is built here. All other types come from the base adapter.
        if (viewType == tagsViewType) {
            View view = inflater.inflate(R.layout.search_tags_layout,parent,false);
            holder =  new SearchTagsContainerHolder(view);
        } else {
            holder = super.onCreateViewHolder(parent,viewType);
        }

        return holder;
    }

    /**
     * The list is read again at every count and bind, so a new list shows after the next refresh.
     */
    public void setTagItems(List<FilterCategory> tagItems) {
        this.tagItems = tagItems;
    }
}
