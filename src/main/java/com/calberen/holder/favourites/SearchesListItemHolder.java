/*
 * Shows one saved search as a card in a RecyclerView: its name, a category icon, up to three
 * filter rows built with FilterItemHolder, a "+N MORE FILTERS" link, and an overflow menu with
 * edit and delete. Open menus are coordinated over the AppBus, where a holder is registered while
 * its view is attached. Opening one card's menu posts a CloseMenuEvent carrying that filter's
 * name, so every other attached card hides its own menu. bind must be called for each filter
 * shown, since it resets the recycled views and rebuilds all listeners. Deletion is handed to an
 * optional DeleteListener.
 */
package com.calberen.holder.favourites;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.event.AppBus;
import com.calberen.event.catalog.CloseMenuEvent;
import com.calberen.fragment.favourites.SavedSearchFiltersFragment;
import com.calberen.model.catalog.SavedFilter;
import com.calberen.response.catalog.browse.filter.BrowseNodeFilterGroup;
import com.calberen.utils.FontUtils;
import com.calberen.utils.image.PicassoUtils;

import java.util.HashMap;
import java.util.Map;

import app.event.bus.Subscribe;

public class SearchesListItemHolder extends RecyclerView.ViewHolder{

    @InjectView(R.id.searches_item_detail_container)
    LinearLayout searchesItemDetailContainer;

    @InjectView(R.id.menu_detail_container)
    RelativeLayout menuDetailCotainer;

    @InjectView(R.id.searches_item_name)
    TextView searchesItemName;

    @InjectView(R.id.menu_overflow)
    ImageView menuBtn;

    @InjectView(R.id.searches_item_icon)
    ImageView searchesItemIcon;

    @InjectView(R.id.searches_filters_container)
    LinearLayout searchesFiltersContainer;

    @InjectView(R.id.more_filters_count_container)
    LinearLayout moreFiltersCountContainer;

    @InjectView(R.id.more_filters_count)
    TextView moreFiltersCount;

    @InjectView(R.id.menu_edit_search)
    TextView menuEdit;

    @InjectView(R.id.menu_delete_search)
    TextView menuDelete;

    @InjectView(R.id.top_level_parent)
    CardView topLevelParent;
    /**
     * Optional callback for the delete item; when it is null, a delete tap only hides the menu and
     * logs analytics.
     */
    private DeleteListener deleteListener = null;

    public interface DeleteListener {
        void onDeleteRequested();
    }

    /**
     * Filter last bound, compared with incoming CloseMenuEvent names; null until the first bind.
     */
    private SavedFilter savedFilter = null;

    public String screenName;

    public String listName;

    public SearchesListItemHolder(View convertView, String screenName, String listName) {
        super(convertView);
        ButterKnife.inject(this, convertView);
        this.screenName = screenName;
        this.listName = listName;

        // Registration lasts while the card is attached to a window, so every attached holder
        // receives each CloseMenuEvent.
        convertView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                AppBus.getInstance().register(SearchesListItemHolder.this);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // Hiding the menu on detach means a card scrolled back into view does not reappear
                // with its menu open.
                AppBus.getInstance().unregister(SearchesListItemHolder.this);
                if (menuDetailCotainer != null) {
                    menuDetailCotainer.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Clears what a previous bind left on a recycled card; without removeAllViews the old search's
     * filter rows would stay above the new ones. Only the detail container is null-checked, and
     * the other views are assumed to be bound along with it.
     */
    private void resetViews() {
        if (searchesItemDetailContainer != null) {
            menuDetailCotainer.setVisibility(View.GONE);
            searchesFiltersContainer.removeAllViews();
            moreFiltersCountContainer.setVisibility(View.GONE);
        }
    }

    private void applyFonts() {
        if (searchesItemName != null) {
            searchesItemName.setTypeface(FontUtils.getRobotoRegularFont());
        }

        if (menuEdit != null) {
            menuEdit.setTypeface(FontUtils.getRobotoRegularFont());
        }

        if (menuDelete != null) {
            menuDelete.setTypeface(FontUtils.getRobotoRegularFont());
        }
    }

    /**
     * A CloseMenuEvent with a null name closes every card's menu; a named one closes all menus
     * except on the card whose filter has that name.
     */
    @Subscribe
    public void OnCloseMenuEventAvailable(CloseMenuEvent closeMenuEvent) {
        if (closeMenuEvent != null) {
            //If Menu to be opened is for this holder then ignore
            if (closeMenuEvent.getFilterName() == null || savedFilter == null || !closeMenuEvent.getFilterName().equals(savedFilter.getFilterName())) {
                if (menuDetailCotainer != null) {
                    menuDetailCotainer.setVisibility(View.GONE);
                }
            }

        }
    }

    public void bind(final Context context, final SavedFilter filter) {
        if (filter != null) {
            // Stored first so the close-menu handler can tell this card's own open request from
            // those of other cards.
            this.savedFilter = filter;
            resetViews();
            applyFonts();

            searchesItemName.setText(filter.getFilterName());

            if (filter.getFilterData() != null) {
                // The icon address is built from the filter's category id, and the icon is
                // requested only when filter data exists.
                String imageUrl = "https://images.example/uploadpanel/ads/saved_filter_" + filter.getFilterData().categoryId + ".png";
                PicassoUtils.getPicasso().load(imageUrl).into(searchesItemIcon);
            }

            LayoutInflater inflater = LayoutInflater.from(context);

            int filtersInsertedCount = 0;
            int totalFiltersCount = 0;

            // Brands, when present, take one row and count as a single filter.
            if (filter.getCatalogResults() != null && filter.getCatalogResults().browseNodeBrands.size() > 0) {
                View v = inflater.inflate(R.layout.search_filter_layout, searchesFiltersContainer, false);
                FilterItemHolder filterItemHolder = new FilterItemHolder(v);
                filterItemHolder.bindBrands(context, filter.getCatalogResults().browseNodeBrands);
                searchesFiltersContainer.addView(v);

                totalFiltersCount += 1;
                filtersInsertedCount += 1;
            }

            if (filter.getCatalogResults() != null && filter.getCatalogResults().browseNodeFilterGroups.size() > 0) {
                totalFiltersCount += filter.getCatalogResults().browseNodeFilterGroups.size();
                for (BrowseNodeFilterGroup group : filter.getCatalogResults().browseNodeFilterGroups) {
                    // Rows stop at three in total, brands included, while totalFiltersCount still
                    // counts every group; with brands and five groups, three rows are shown and
                    // the link reads "+ 3 MORE FILTERS".
                    if (filtersInsertedCount < 3) {
                        View v = inflater.inflate(R.layout.search_filter_layout, searchesFiltersContainer, false);
                        FilterItemHolder filterItemHolder = new FilterItemHolder(v);
                        filterItemHolder.bindGroup(context, group);
                        searchesFiltersContainer.addView(v);
                        filtersInsertedCount += 1;
                    }
                }
            }

            // The link shows only when some rows were added and some were left out; otherwise the
            // container stays hidden from resetViews.
            if (filtersInsertedCount > 0 && filtersInsertedCount < totalFiltersCount) {

                moreFiltersCountContainer.setVisibility(View.VISIBLE);
                moreFiltersCount.setText("+ " + (totalFiltersCount - filtersInsertedCount) + " MORE FILTERS");
                moreFiltersCount.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //Action to view All Filters Call here
                        if (context instanceof Activity) {
                            // The full list opens as a dialog fragment only when the context is an
                            // Activity that can supply a fragment manager.
                            DialogFragment editNameDialog = SavedSearchFiltersFragment.newInstance(filter);
                            editNameDialog.show(((Activity) context).getFragmentManager(), "");
                        }
                        // Posting a null name closes every open menu, this card's included, when
                        // the full list is requested.
                        AppBus.getInstance().post(new CloseMenuEvent(null));
                    }
                });
            }

            menuBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    menuDetailCotainer.setVisibility(View.VISIBLE);
                    // bringToFront raises the menu above its sibling views.
                    menuDetailCotainer.bringToFront();

                    // Naming this filter in the event closes the other cards' menus, while the
                    // handler leaves this one open.
                    AppBus.getInstance().post(new CloseMenuEvent(filter.getFilterName()));
                }
            });

            menuDetailCotainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap on the open menu's background posts a null name, which closes all
                    // menus including this one.
                    AppBus.getInstance().post(new CloseMenuEvent(null));
                }
            });

            // A new edit listener on each bind ties the rename dialog to the filter currently
            // shown.
            menuEdit.setOnClickListener(new EditNameClickListener(this, context, filter));


            menuDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The menu is hidden before the callback so it is closed even if no
                    // DeleteListener is set.
                    menuDetailCotainer.setVisibility(View.GONE);
                    if (deleteListener != null) {
                        deleteListener.onDeleteRequested();
                    }

                    // Analytics errors, including a filter with no data, are caught so they cannot
                    // break the delete.
                    try {
                        AnalyticsHelper.sendEvent("savesearch", "delete", filter.getFilterData().categoryName, 1L);
                    } catch (Exception e) {
                        // Analytics failures are ignored
                    }

                    try {
                        Map<String, Object> eventPropertiesMap = new HashMap<String, Object>();
                        eventPropertiesMap.put("action", "delete");
                        eventPropertiesMap.put("label", filter.getFilterData().categoryName);
                        AnalyticsTracker.track2("savesearch", eventPropertiesMap);
                    } catch (Exception e) {
                        // Analytics failures are ignored
                    }

                }
            });
        }

    }

    /**
     * Replaces any earlier listener; pass null to stop delete callbacks.
     */
    public void setDeleteListener(DeleteListener deleteListener) {
        this.deleteListener = deleteListener;
    }
}
