/*
 * Renders one saved-search row: its name, a category icon and up to three filter chips, then a "+
 * N MORE FILTERS" link that opens the full filter list as a dialog. It is a plain holder object
 * rather than a RecyclerView one. The constructor binds the views, keeps the search key and source
 * tag, and registers the holder on the app event bus. bind can be called again for another
 * SavedFilter, so it first clears the chips added by the previous call and then inflates new ones.
 */
package com.calberen.holder.finder;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.event.AppBus;
import com.calberen.fragment.favourites.SavedSearchFiltersFragment;
import com.calberen.holder.favourites.FilterItemHolder;
import com.calberen.model.catalog.SavedFilter;
import com.calberen.response.catalog.browse.filter.BrowseNodeFilterGroup;
import com.calberen.utils.FontUtils;
import com.calberen.utils.image.PicassoUtils;

public class SavedSearchesHolder {
    @InjectView(R.id.searches_item_detail_container)
    LinearLayout searchesItemDetailContainer;
    @InjectView(R.id.searches_item_name)
    TextView searchesItemName;
    @InjectView(R.id.searches_item_icon)
    ImageView searchesItemIcon;
    @InjectView(R.id.searches_filters_container)
    LinearLayout searchesFiltersContainer;
    @InjectView(R.id.more_filters_count_container)
    LinearLayout moreFiltersCountContainer;
    @InjectView(R.id.more_filters_count)
    TextView moreFiltersCount;
    @InjectView(R.id.top_level_parent)
    FrameLayout topLevelParent;

    public String sourceTag, searchKey;

    /**
     * Remembers the filter passed to the latest bind.
     */
    private SavedFilter selectedFilter = null;

    public SavedSearchesHolder(View v, String searchKey, String sourceTag) {
        ButterKnife.inject(this, v);
        this.searchKey = searchKey;
        this.sourceTag = sourceTag;
        AppBus.getInstance().register(this);
    }

    private void clearFilterViews() {
        if (searchesItemDetailContainer != null) {
            // Removing the old chips and hiding the more link keeps a rebind from stacking chips
            // or showing a stale count.
            searchesFiltersContainer.removeAllViews();
            moreFiltersCountContainer.setVisibility(View.GONE);
        }
    }

    private void initNameFont() {
        if (searchesItemName != null) {
            searchesItemName.setTypeface(FontUtils.getRobotoMediumFont());
        }
    }


    public void bind(final Context context, final SavedFilter filter) {
        // A null filter leaves the row exactly as the previous bind left it.
        if (filter != null) {
            this.selectedFilter = filter;
            clearFilterViews();
            initNameFont();
            searchesItemName.setText(filter.getFilterName());

            String imageUrl;
            if (filter.getFilterData() != null) {
                // The icon is chosen by the filter data's category id. Without filter data, no icon
                // load is started.
                imageUrl = "https://cdn.example/uploadpanel/ads/saved_filter_" + filter.getFilterData().categoryId + ".png";
                PicassoUtils.getPicasso().load(imageUrl).into(searchesItemIcon);
            }

            // totalCount counts every filter entry, with all brands as one entry and each filter
            // group as one. visibleCount counts the chips actually added and is capped at three.
            int totalCount = 0;
            int visibleCount = 0;

            LayoutInflater inflater = LayoutInflater.from(context);

            if (filter.getCatalogResults() != null) {
                // All brands share a single chip, added before any group, so when brands are
                // present they always take one of the three visible slots.
                if (filter.getCatalogResults().browseNodeBrands.size() > 0) {
                    totalCount ++;
                    View filterItemLayout = inflater.inflate(R.layout.search_filter_layout, searchesFiltersContainer, false);
                    FilterItemHolder filterItemViewHolder = new FilterItemHolder(filterItemLayout);
                    filterItemViewHolder.setSingleLine(true);
                    filterItemViewHolder.bindBrands(context, filter.getCatalogResults().browseNodeBrands);
                    searchesFiltersContainer.addView(filterItemLayout);
                    ++visibleCount;
                }

            }

            if (filter.getCatalogResults() != null) {
                if (filter.getCatalogResults().browseNodeFilterGroups.size() > 0) {
                    totalCount += filter.getCatalogResults().browseNodeFilterGroups.size();
                    for (BrowseNodeFilterGroup group : filter.getCatalogResults().browseNodeFilterGroups) {
                        // Groups past the third visible chip still count toward totalCount but get
                        // no chip. For example, brands plus five groups gives totalCount 6 and
                        // visibleCount 3 (the brands chip and two groups), so the link reads "+ 3
                        // MORE FILTERS".
                        if (visibleCount < 3) {
                            View filterItemLayout = inflater.inflate(R.layout.search_filter_layout, searchesFiltersContainer, false);
                            FilterItemHolder filterItemViewHolder = new FilterItemHolder(filterItemLayout);
                            filterItemViewHolder.setSingleLine(true);
                            filterItemViewHolder.bindGroup(context, group);
                            searchesFiltersContainer.addView(filterItemLayout);
                            ++visibleCount;
                        }

                    }

                }
            }

            // The link appears only when at least one chip is shown and some entries were left
            // out. With no catalog results both counts stay zero and the link stays hidden.
            if (visibleCount > 0 && visibleCount < totalCount) {
                moreFiltersCountContainer.setVisibility(View.VISIBLE);
                moreFiltersCount.setText("+ " +  (totalCount - visibleCount) + " MORE FILTERS");

                moreFiltersCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog needs an Activity's fragment manager, so with any other
                        // context the tap does nothing.
                        if (context instanceof Activity) {
                            SavedSearchFiltersFragment.newInstance(filter).show(((Activity) context).getFragmentManager(), "");
                        }
                    }
                });
            }
        }
    }
}
