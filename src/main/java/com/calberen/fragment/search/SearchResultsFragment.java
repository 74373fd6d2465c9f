/*
 * Shows the product results for one search query and switches between a plain search and a
 * category-restricted "finder" search. loadProducts starts a background task. Results come back
 * later as bus events, and each handler checks the event's query against this fragment's query
 * before adding to the products list that the adapter reads directly. The host activity has to
 * implement SearchFilterView. It holds the shared filter group, the category filter items, the
 * selected filters and the total result count that this fragment reads and writes. Tapping a
 * category, changing the sort, applying filters or choosing all categories each clear the list and
 * paging state, and all but applying filters then reload. Bus registration in onCreate is paired
 * with unregistration in onDestroy.
 */
package com.calberen.fragment.search;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.search.SearchLandingActivity;
import com.calberen.adapter.search.SearchProductListAdapter;
import com.calberen.adapter.search.SearchTagsAdapter;
import com.calberen.event.AppBus;
import com.calberen.event.favourite.FavouriteDataChangedEvent;
import com.calberen.event.search.AllCategoriesFilterSelected;
import com.calberen.event.search.SearchCategorySelectedEvent;
import com.calberen.event.search.SearchFiltersAppliedEvent;
import com.calberen.event.search.SearchFiltersAvailableEvent;
import com.calberen.event.search.SearchProductListAvailableEvent;
import com.calberen.event.search.SearchResponseAvailableEvent;
import com.calberen.event.search.SortingChangedEvent;
import com.calberen.fragment.finder.FinderSortFragment;
import com.calberen.fragment.product.list.BaseProductListAdapter;
import com.calberen.holder.product.ProductListItemHolder;
import com.calberen.response.catalog.browse.filter.BrowseNodeFilterGroup;
import com.calberen.response.catalog.browse.filter.brand.BrowseNodeBrand;
import com.calberen.response.catalog.browse.filter.range.BrowseNodeRangeFilter;
import com.calberen.response.catalog.browse.filter.term.BrowseNodeTermFilter;
import com.calberen.response.page.detail.comp.CampaignSpecProductDetail;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.search.SearchQueryResponse;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import app.catalog.filter.FilterCategory;
import app.catalog.filter.FilterItem;
import app.catalog.filter.ParcelItem;
import app.catalog.filter.RangeValue;
import app.catalog.filter.SearchFilter;

import app.search.task.SearchTask;

import app.task.CatalogResultsTask;

import app.host.SearchFilterView;
import app.host.SuggestionListener;

import app.ui.decoration.FeedDividerDecoration;
import app.ui.scroll.EndlessRecyclerScrollListener;

import app.event.bus.Produce;

import ui.widget.ScoreUtils;

import sort.SortOption;

import tracking.ImpressionTrackerImpl;

import services.ServiceLocator;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import base.BaseFragment;

public class SearchResultsFragment extends BaseFragment {

    /**
     * Assigned in onCreateView, and only when the activity implements SearchFilterView. Most
     * methods use it with no null check, so they depend on the view having been created.
     */
    SearchFilterView searchHost;
    @InjectView(R.id.llProgress)
    LinearLayout progressBar;
    @InjectView(R.id.products_listview)
    RecyclerView productsListview;

    private SearchProductListAdapter adapter;

    /**
     * The same list object is passed to the adapter, so adding or clearing here and then calling
     * notifyDataSetChanged updates what is shown. Its size is also the start row of the next
     * plain-search page and is compared with each event's start row.
     */
    private ArrayList<OverviewSpecProductDetail> products = new ArrayList<OverviewSpecProductDetail>();
    /**
     * Holds the latest sort fields from a response. It is handed to the sort dialog and reused
     * when the sort changes.
     */
    private ArrayList<SortOption> sortOptions = new ArrayList<>();

    @InjectView(R.id.no_result_text)
    TextView noResultText;

    @InjectView(R.id.spelling_error_text)
    TextView spellingErrorText;

    @InjectView(R.id.search_again_btn)
    TextView searchAgainBtn;

    @InjectView(R.id.filters_count_text)
    TextView filtersCountText;

    @InjectView(R.id.sortBy_type_text)
    TextView sortByText;

    @InjectView(R.id.bottomFinderResultsBar)
    LinearLayout bottomBar;

    @InjectView(R.id.no_result_layout)
    LinearLayout noResultLayout;

    // Store a member variable for the listener
    EndlessRecyclerScrollListener scrollListener = new EndlessRecyclerScrollListener() {
        @Override
        public void loadMore() {

            if (finderMode) {
                searchHost.getFilterGroup().pageIndex = currentPage;
            }

            if (searchHost.getSelectedCount() > products.size()) {
                loadProducts();

            }

        }
    };

    /**
     * Set only by newInstance. Every bus handler compares the event's query with this value and
     * ignores events that don't match, so a null query makes the handlers that check it ignore
     * every event.
     */
    private String searchQuery;

    /**
     * False until requestSearch runs and false again after resetSearch. loadProducts uses it to
     * pick between the catalog task and the plain search task.
     */
    boolean finderMode;


    /**
     * Builds a fresh filter for the query and category and installs it as the host's filter group,
     * replacing any earlier one. It then switches to finder mode so the next loadProducts uses
     * that filter's URL.
     */
    private SearchFilter requestSearch(int catId, String categoryName) {
        SearchFilter filter = new SearchFilter();
        filter.searchEnabled = true;
        filter.searchText = searchQuery;
        filter.categoryId = catId;

        filter.categoryName = categoryName;
        searchHost.setFilterGroup(filter);
        finderMode = true;

        return filter;
    }

    /**
     * Returns a new instance of this fragment for the given search query.
     */
    public static SearchResultsFragment newInstance(String searchQuery) {
        SearchResultsFragment fragment = new SearchResultsFragment();

        fragment.searchQuery = searchQuery;

        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registering here, before any view exists, lets events reach the handlers as long as the
        // fragment lives. The unregister in onDestroy ends that.
        AppBus.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.fragment_search_results, container, false);

        // This has to come before setupViews and the host setup, because both read the injected
        // view fields.
        ButterKnife.inject(this, rootView);

        // When the activity is not a SearchFilterView the method returns null, so the fragment has
        // no view and never starts a load.
        if (getActivity() instanceof SearchFilterView) {

            searchHost = ((SearchFilterView) getActivity());

            ((NMobFragmentActivity) getActivity()).appToolbar.setNavigationIcon(R.drawable.ic_back_material);


            // The editable search box is hidden and disabled, and the query text is shown in the
            // result-count view instead. setupViews makes that view reopen the search when tapped.
            searchHost.getSearchBox().setVisibility(View.GONE);
            searchHost.getResultCountView().setVisibility(View.VISIBLE);
            searchHost.getResultCountView().setText(searchHost.getQueryText());
            searchHost.getSearchBox().setEnabled(false);


            searchHost.getContainerView().setVisibility(View.VISIBLE);
            searchHost.getContainerView().findViewById(R.id.search_editor_container).setBackgroundColor(getResources().getColor(R.color.transparent));


            setupViews();

            // The first page loads only for a non-empty query. The progress bar stays visible
            // until a results event hides it.
            if (StringUtils.isNotEmpty(searchQuery)) {
                progressBar.setVisibility(View.VISIBLE);

                loadProducts();
            }


        } else {
            return null;
        }

        return rootView;
    }


    /**
     * Choosing a category enters finder mode with a new filter for that category. It then empties
     * the list, sort options and sort fields so the next response sets them again, and resets
     * paging. A null category does nothing.
     */
    private void applyCategoryFilter(FilterCategory filter) {
        if (filter != null) {

            requestSearch((int) filter.getCategoryId(), filter.getCategoryName());

            productsListview.scrollToPosition(0);
            products.clear();
            sortOptions.clear();
            sortBy = null;
            sortType = null;
            adapter.setFinderMode(finderMode);
            adapter.setShowTags(!finderMode);
            updateDividerType();

            adapter.notifyDataSetChanged();
            scrollListener.reset();
            bottomBar.setVisibility(View.GONE);
            productsListview.setVisibility(View.GONE);

            adapter.notifyDataSetChanged();
            progressBar.setVisibility(View.VISIBLE);
            loadProducts();
        }

    }

    /**
     * When sortBy is null the fields fall back to "ga_views" with no type. Options are matched
     * against the sortBy argument, not the fallback, so a null argument marks no option as
     * selected and leaves the label as it was. Example: with arguments ("price", null), every
     * option whose sortBy is "price" is selected, and the label of the last one is shown.
     */
    private void applySortOptions(String sortBy, String sortType, List<SortOption> sortOptions) {

        String sortLabel = null;

        if (sortBy != null) {
            this.sortBy = sortBy;
            this.sortType = sortType;
        } else {
            this.sortBy = "ga_views";
            this.sortType = null;
        }

        if (sortOptions != null) {
            this.sortOptions.clear();
            // addAll stores the same SortOption objects, so the selected flags set below are also
            // visible through this.sortOptions.
            this.sortOptions.addAll(sortOptions);

            for (SortOption sortOption : sortOptions) {

                if (sortOption.sortBy.equals(sortBy)) {
                    if (sortType == null || sortType.equals(sortOption.sortOrder)) {
                        sortOption.selected = true;
                        sortLabel = sortOption.sortLabel;

                    } else {
                        sortOption.selected = false;
                    }
                } else {
                    sortOption.selected = false;
                }
            }
            if (sortByText != null && sortLabel != null) {
                sortByText.setText(sortLabel);
            }
        }
    }

    /**
     * Draws the decoration at position 1 only in finder mode. It dereferences itemDecoration, so
     * it works only after setupViews has created it.
     */
    private void updateDividerType() {

        if (finderMode) {
            itemDecoration.includePosition(1);
        } else {
            itemDecoration.excludePosition(1);
        }
    }

    /**
     * Null means no explicit sort. Both are sent to SearchTask and, in finder mode, copied into
     * the filter group when the sort changes.
     */
    public String sortBy, sortType;

    /**
     * The no-results layout is hidden before each load, so a new empty response can show it again.
     * In finder mode nothing starts while the host has no filter group. In plain mode the offset
     * is the count already loaded, for example 20 after one page of 20.
     */
    private void loadProducts() {

        noResultLayout.setVisibility(View.GONE);
        if (finderMode) {
            if (searchHost.getFilterGroup() != null) {
                new CatalogResultsTask(searchHost.getFilterGroup().buildUrl(), searchQuery, true).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
            }
        } else {
            new SearchTask(getActivity(), products.size(), searchQuery, sortBy, sortType).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Created in setupViews. updateDividerType needs it non-null.
     */
    FeedDividerDecoration itemDecoration;


    /**
     * Wires the host's views, fonts, list decorations and the adapter, then attaches the scroll
     * listener and the adapter. The adapter is set on the list last, after every option and
     * listener is in place.
     */
    private void setupViews() {

        searchHost.getResultCountView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openSearch();
            }
        });


        searchHost.getFooterView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onSearchCancelled();
            }
        });


        noResultText.setTypeface(FontUtils.getRobotoMediumFont());
        spellingErrorText.setTypeface(FontUtils.getRobotoRegularFont());
        searchAgainBtn.setTypeface(FontUtils.getRobotoBoldFont());

        productsListview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // This decoration carries the divider settings and the position-1 toggle. Its bottom extra
        // is 50dp converted to pixels for the current display.
        itemDecoration = new FeedDividerDecoration(getResources().getDrawable(R.drawable.finder_divider));
        itemDecoration.setDividerEnabled(true);
        itemDecoration.setTopDividerEnabled(true);
        itemDecoration.setTopExtra(getResources().getDimensionPixelSize(R.dimen.small_medium_padding));
        itemDecoration.setBottomExtra((int) ScoreUtils.dpToPx(50.0F, getActivity()));
        itemDecoration.setLastItemDividerEnabled(true);
        productsListview.addItemDecoration(itemDecoration);

        adapter = new SearchProductListAdapter(getActivity(), products, "finder", "Gadget Finder Compare");
        // The tag items are the host's own list. onSearchPageResponseAvailable refills it in
        // place, so the tags and the tag click positions stay in step with it.
        adapter.setTagItems(searchHost.getFilterItems());
        adapter.setShowTags(!finderMode);
        adapter.setShowRank(false);
        adapter.setShowTitle(false);
        adapter.setFinderMode(finderMode);
        adapter.setShowDetailOnClick(true);
        updateDividerType();

        // The two ad slot views are set only when the host is a SearchLandingActivity.
        if (getActivity() instanceof SearchLandingActivity) {
            adapter.setTopView(((SearchLandingActivity) getActivity()).getAdSlotOne());
            adapter.setMiddleView(((SearchLandingActivity) getActivity()).getAdSlotTwo());
        }

        // Whether compare is shown follows a server-side flag read at setup time. Later changes to
        // the flag do not apply.
        if (ServerVariableUtils.serverVariableResponse.showBarSnippetOnSearchLanding) {
            adapter.setShowCompare(true);
        } else {
            adapter.setShowCompare(false);
        }

        adapter.setShowPrice(true);

        productsListview.setLayoutManager(new LinearLayoutManager(getContext()));
        productsListview.addItemDecoration(new FeedDividerDecoration(getResources().getDrawable(R.drawable.generic_line_divider)));
        adapter.setItemClickListener(new BaseProductListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, RecyclerView.ViewHolder holder) {
                // The adapter position is used directly as an index into products.
                if (position >= 0) {
                    OverviewSpecProductDetail p = products.get(position);

                    if (p != null && p.endPoint != null) {
                        // Analytics failures are swallowed so that opening the product still
                        // happens.
                        try {
                            AnalyticsHelper.sendEvent("SERP", searchQuery, "product:" + p.getNameToDisplay(), 1L);
                            AnalyticsTracker.trackAction("SERP", searchQuery, "product:" + p.getNameToDisplay());
                        } catch (Exception ex) {

                        }
                        Bundle bundle = null;
                        // A shared-element bundle is built only for ProductListItemHolder. Other
                        // holders open the product with a null bundle.
                        if (holder instanceof ProductListItemHolder) {
                            bundle = ((ProductListItemHolder) holder).buildSharedElementBundle((NMobFragmentActivity) getActivity(), products.get(position));
                        }

                        ActivityUtils.loadActivityByTypeWithAnimation(3, p.endPoint, null, null, getActivity(), bundle);

                    }
                }
            }

        });


        // Attached once here. Callers clear its paging state with reset() instead of creating a
        // new listener.
        productsListview.setOnScrollListener(scrollListener);
        adapter.setTagClickListener(new SearchTagsAdapter.TagClickListener() {
            @Override
            public void onTagClick(int position) {
                // The tag position indexes the host's filter items, and each item is cast to
                // FilterCategory. Analytics is sent after the filter is applied, so a failure
                // there does not stop the reload.
                FilterCategory filter = (FilterCategory) searchHost.getFilterItems().get(position);
                applyCategoryFilter(filter);

                try {
                    AnalyticsHelper.sendEvent("SERP", searchQuery, "cat-top-bar:" + filter.getCategoryName(), 1L);
                    AnalyticsTracker.trackAction("SERP", searchQuery, "cat-top-bar:" + filter.getCategoryName());
                } catch (Exception ex) {

                }
            }
        });

        productsListview.setAdapter(adapter);
    }


    /**
     * In finder mode it stores 1 as the click position when the host has more than one filter
     * item, and -1 otherwise. commit writes the value synchronously before showProgress runs.
     */
    @OnClick(R.id.finderResultsFilterBtn)
    public void onFiltersBtnClicked() {

        if (finderMode) {
            SharedPreferences defaultPref = PreferenceManager.getDefaultSharedPreferences(getActivity());
            SharedPreferences.Editor editor = defaultPref.edit();
            editor.putInt("item_click_position", searchHost.getFilterItems().size() > 1 ? 1 : -1);
            editor.commit();
            searchHost.showProgress();
        } else {

            searchHost.hideProgress();
        }
    }

    @OnClick(R.id.finderResultsSortBtn)
    public void onSortBtnClicked() {

        // Passes the current sortOptions list itself, so the dialog sees the selected flags that
        // applySortOptions set.
        DialogFragment newFragment = FinderSortFragment.newInstance(sortOptions, searchQuery);

        // The dialog is not shown while the activity is finishing.
        if (!getActivity().isFinishing())
            newFragment.show(getActivity().getSupportFragmentManager(), "SEARCH_SORT_FRAGMENT");
    }

    /**
     * Hands the current query back to the host as a suggestion so it can reopen the search with
     * it.
     */
    public void openSearch() {
        if (getActivity() instanceof SuggestionListener) {
            ((SuggestionListener) getActivity()).onSuggestionSelected(searchQuery);
        }
    }

    /**
     * on avail of search response for the search call
     * we create the tag items
     *
     * @param tagChangerEvent
     */
    @Produce
    public void onSearchPageResponseAvailable(final SearchResponseAvailableEvent tagChangerEvent) {

        // A null event is ignored.
        if (tagChangerEvent != null) {


            // Drops stale or foreign pages. With 20 products loaded, a late event with start row 0
            // is ignored and one with start row 20 is accepted. An event for a different query, or
            // arriving while searchQuery is null, is also ignored.
            if (products.size() != tagChangerEvent.getStartRow() || searchQuery == null || !searchQuery.equals(tagChangerEvent.getQuery())
                    ) {
                return;
            }

            progressBar.setVisibility(View.GONE);

            SearchQueryResponse response = tagChangerEvent.getSearchQueryResponse();
            if (response != null) {

                // The response's total becomes the host's selected count, which loadMore compares
                // with products.size(). The footer stays on while fewer than the total are loaded.
                searchHost.setSelectedCount(response.getProductsCount());
                adapter.setCountBarText(StringUtils.formatSearchProductsCountText(searchHost.getSelectedCount(), null, searchQuery));
                if (response.getProductList() != null && response.getProductList().size() > 0) {
                    // Impression tracking runs before addAll because it can remove campaign
                    // entries from the response list. Running it afterwards would let dropped
                    // entries show.
                    trackCampaignImpressions(response.getProductList());
                    bottomBar.setVisibility(View.VISIBLE);
                    products.addAll(response.getProductList());
                    productsListview.setVisibility(View.VISIBLE);
                    adapter.hasFooter = products.size() < searchHost.getSelectedCount();
                    adapter.setFinderMode(finderMode);
                    adapter.notifyDataSetChanged();
                } else {
                    noResultLayout.setVisibility(View.VISIBLE);

                }

                // Only the first page refreshes the category tags and reports the yes/no analytics
                // result, so later pages don't repeat them.
                if (tagChangerEvent.getStartRow() == 0) {

                    if (response.getCategoryFilters() != null && response.getCategoryFilters().size() > 0) {
                        searchHost.getFilterItems().clear();
                        searchHost.getFilterItems().addAll(response.getCategoryFilters());
                        adapter.setShowTags(true);
                    } else {
                        adapter.setShowTags(false);
                    }

                    updateDividerType();
                    adapter.notifyDataSetChanged();
                    if (response.getProductList() != null && response.getProductList().size() > 0) {
                        try {
                            AnalyticsHelper.sendEvent("SERP", searchQuery, "yes", 1L);
                            AnalyticsTracker.trackAction("SERP", searchQuery, "yes");
                        } catch (Exception ex) {

                        }
                    } else {
                        try {
                            AnalyticsHelper.sendEvent("SERP", searchQuery, "no", 1L);
                            AnalyticsTracker.trackAction("SERP", searchQuery, "no");
                        } catch (Exception ex) {

                        }

                    }
                }
                filtersCountText.setText("Add filters");

                // Runs for every accepted page, so the sort label and options follow the latest
                // response.
                applySortOptions(response.getSortBy(), response.getSortOrder(), response.getSortFields());
            }
        }

    }

    /**
     * on avail of search res available
     *
     * @param searchResultsEvent
     */

    @Produce
    public void onProductListAvailableEvent(final SearchProductListAvailableEvent searchResultsEvent) {

        // Catalog results are not checked against a start row, only against the query and whether
        // the fragment is attached.
        if (searchResultsEvent != null) {

            if (searchQuery != null && searchQuery.equals(searchResultsEvent.searchString) && getActivity() != null) {
                // A catalog result that arrives with no filter group in place creates one from the
                // event's category and switches to finder mode.
                if (searchHost.getFilterGroup() == null) {
                    requestSearch(searchResultsEvent.catId, searchResultsEvent.categoryName);
                }

                searchHost.setSelectedCount((int) searchResultsEvent.totalResults);
                adapter.setCountBarText(StringUtils.formatSearchProductsCountText(searchHost.getSelectedCount(), searchResultsEvent.categoryName, searchQuery));
                // This runs before addAll so campaign entries it removes are never added. A null
                // list returns early here and is skipped by the check below.
                trackCampaignImpressions(searchResultsEvent.productDetails);

                if (searchResultsEvent.productDetails != null) {
                    products.addAll(searchResultsEvent.productDetails);
                }
                // The footer stays on while loaded products are fewer than the total, for example
                // 30 of 45.
                adapter.hasFooter = products.size() < searchHost.getSelectedCount();
                adapter.setFinderMode(finderMode);
                adapter.setShowTags(!finderMode);
                updateDividerType();
                adapter.notifyDataSetChanged();

                if (products.size() > 0) {
                    productsListview.setVisibility(View.VISIBLE);
                } else {
                    noResultLayout.setVisibility(View.VISIBLE);
                }


                progressBar.setVisibility(View.GONE);

            }


        }
    }

    @Produce
    public void onFilterDataRcvd(final SearchFiltersAvailableEvent tagChangerEvent) {
        // Rebuilds the host's selected filters and filter values from the event. The host filter
        // group has to be set, because it is updated for every selected brand, term or range and
        // always synced at the end.
        if (getActivity() != null) {

            if (tagChangerEvent.searchString != null && tagChangerEvent.searchString.equals(searchQuery)) {
                int count = 0;
                Map<String, FilterItem> selectedFilters = searchHost.getSelectedFilters();
                ArrayList<FilterItem> filterValues = searchHost.getFilterValues();
                ArrayList<BrowseNodeBrand> browseBrands = searchHost.getBrands();

                SearchFilter filterGroup = searchHost.getFilterGroup();

                applySortOptions(tagChangerEvent.sortBy, tagChangerEvent.sortType, tagChangerEvent.sortFields);

                System.out.println("FinderFiltersAvailableEvent rcvd");

                selectedFilters.clear();

                filterValues.clear();

                browseBrands.clear();
                // Brands are counted only when selected and not marked "parent". With two such
                // brands, selectedCnt is 2.
                if (tagChangerEvent.browseNodeBrands != null && tagChangerEvent.browseNodeBrands.size() > 0) {
                    browseBrands.addAll(tagChangerEvent.browseNodeBrands);

                    int selectedCnt = 0;
                    for (BrowseNodeBrand brand : tagChangerEvent.browseNodeBrands) {
                        if (brand.selected) {
                            if (!"parent".equals(brand.filterId)) {
                                filterGroup.setSelectedBrand(brand.brandId, brand.selected);
                                selectedCnt++;
                            }
                        }
                    }

                    final int selectedBrandCount = selectedCnt;
                        // The "Categories" entry is added only when brands are present and the
                        // host has more than one filter item. It always reports a count of 1,
                        // which is not added to the total.
                        if (searchHost.getFilterItems().size() > 1) {
                            FilterItem catFilterItem = new FilterItem() {
                                @Override
                                public int getSelectedCount() {
                                    return 1;
                                }

                                @Override
                                public String displayName() {
                                    return "Categories";
                                }

                                @Override
                                public String getId() {
                                    return "category_filter";
                                }
                            };


                            selectedFilters.put(catFilterItem.getId(), catFilterItem);

                            filterValues.add(catFilterItem);

                        }


                    FilterItem filterItem = new FilterItem() {
                        @Override
                        public int getSelectedCount() {
                            return selectedBrandCount;
                        }

                        @Override
                        public String displayName() {
                            return "Brands";
                        }

                        @Override
                        public String getId() {
                            return "brand";
                        }
                    };

                    selectedFilters.put(filterItem.getId(), filterItem);

                    filterValues.add(filterItem);
                    count += selectedCnt;
                }

                if (tagChangerEvent.browseNodeFilterGroups != null) {
                    for (BrowseNodeFilterGroup filterGroupObj : tagChangerEvent.browseNodeFilterGroups) {
                        if (filterGroupObj.termFilterValues != null && filterGroupObj.termFilterValues.size() > 0) {
                            // Every selected term is applied to the filter, but only those with
                            // countInSelection add to the count.
                            int selectedCnt = 0;
                            for (BrowseNodeTermFilter node : filterGroupObj.termFilterValues) {
                                if (node.selected) {
                                    ParcelItem item = new ParcelItem();
                                    item.name = node.value;
                                    filterGroup.setSelectedTermFilter(node.fieldName, item, node.selected);
                                    if (node.countInSelection) {
                                        selectedCnt++;
                                    }
                                }
                            }

                            filterGroupObj.setSelectedCnt(selectedCnt);

                        }


                        if (filterGroupObj.rangeFilterValues != null && filterGroupObj.rangeFilterValues.size() > 0) {
                            // The range count starts from the group's current count, which already
                            // includes the term count just set. With 1 counted term and 2 counted
                            // ranges, the group reports 3.
                            int selectedCnt = filterGroupObj.getSelectedCount();
                            for (BrowseNodeRangeFilter node : filterGroupObj.rangeFilterValues) {
                                if (node.selected) {
                                    RangeValue item = new RangeValue();
                                    // The boxed values are turned into text with Double.toString,
                                    // so 100 becomes "100.0".
                                    item.minValue = ((Double) node.minValue).toString();
                                    item.maxValue = ((Double) node.maxValue).toString();
                                    filterGroup.setSelectedRangeFilter(node.fieldName, item, node.selected);
                                    if (node.countInSelection) {
                                        selectedCnt++;
                                    }
                                }
                            }
                            filterGroupObj.setSelectedCnt(selectedCnt);
                        }

                        // The total is selected brands plus each group's count. For example, 2
                        // brands and a group with 1 term give "3 Filters Applied". The text
                        // changes only when the total is above zero.
                        count += filterGroupObj.getSelectedCount();
                        System.out.println("Setting count for " + filterGroupObj.displayName + " as " + filterGroupObj.getSelectedCount());
                        selectedFilters.put(filterGroupObj.getId(), filterGroupObj);
                    }
                    if (filtersCountText != null && count > 0) {
                        filtersCountText.setText(count + " Filters Applied");
                    }
                    filterValues.addAll(tagChangerEvent.browseNodeFilterGroups);
                }

                filterGroup.syncListsFromSelected();
                bottomBar.setVisibility(View.VISIBLE);

            }
        }
    }

    @Produce
    public void onFiltersApplied(final SearchFiltersAppliedEvent tagChangerEvent) {
        // Clears the list, sort options, sort fields and paging state and shows the progress bar.
        // No load is started in this method.
        if (tagChangerEvent != null && (this.searchQuery != null && this.searchQuery.equals(tagChangerEvent.getSearchString()))) {

            productsListview.scrollToPosition(0);
            products.clear();
            sortOptions.clear();
            sortBy = null;
            sortType = null;
            adapter.notifyDataSetChanged();
            scrollListener.reset();
            bottomBar.setVisibility(View.GONE);
            productsListview.setVisibility(View.GONE);

            adapter.notifyDataSetChanged();
            progressBar.setVisibility(View.VISIBLE);

        }
    }

    @Produce
    public void onAllCategoriesFilterApplied(final AllCategoriesFilterSelected tagChangerEvent) {


        // Matches against the host's query text, not searchQuery, and a match sends the fragment
        // back to plain search.
        if (tagChangerEvent.getSearchString() != null && tagChangerEvent.getSearchString().equals(searchHost.getQueryText())) {
            resetSearch();
        }


    }

    @Produce
    public void onSearchCategorySelectedEvent(final SearchCategorySelectedEvent tagChangerEvent) {
        // Accepts only events for this query and delegates to applyCategoryFilter, which does
        // nothing for a null category.
        if (tagChangerEvent != null && tagChangerEvent.getSearchString() != null && tagChangerEvent.getSearchString().equals(searchQuery)) {

            applyCategoryFilter(tagChangerEvent.getCategoryFilter());
        }
    }

    @Produce
    public void onSortingChangedEvent(final SortingChangedEvent sortingChangedEvent) {
        if (getActivity() != null && (this.searchQuery != null && this.searchQuery.equals(sortingChangedEvent.getSearchQuery()))) {

            // A copy is passed because applySortOptions clears this.sortOptions before refilling
            // it. Passing the field itself would empty the list it refills from.
            applySortOptions(sortingChangedEvent.getSortBy(), sortingChangedEvent.getSortType(), new ArrayList<SortOption>(this.sortOptions));


            try {
                // The label is read after applySortOptions has updated sortByText, so analytics
                // reports the new sort.
                AnalyticsHelper.sendEvent("SERP", searchHost.getQueryText(), "sort:" + sortByText.getText().toString(), 1L);
                AnalyticsTracker.trackAction("SERP", searchHost.getQueryText(), "sort:" + sortByText.getText().toString());
            } catch (Exception ex) {

            }

            // The category items are copied before clearFilters and put back afterwards, so the
            // category tags survive the filter reset.
            ArrayList filterItems = new ArrayList<>(searchHost.getFilterItems());
            products.clear();
            adapter.notifyDataSetChanged();
            searchHost.clearFilters();
            searchHost.getFilterItems().clear();
            searchHost.getFilterItems().addAll(filterItems);
            // In finder mode the new sort goes into the filter group and paging restarts at page 0
            // before the reload.
            if (finderMode && searchHost.getFilterGroup() != null) {
                searchHost.getFilterGroup().sortBy = sortBy;
                searchHost.getFilterGroup().sortType = sortType;
                searchHost.getFilterGroup().pageIndex = 0;
            }
            scrollListener.reset();
            productsListview.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            loadProducts();

        }
    }

    /**
     * Leaves finder mode and reloads the plain search from row 0 with no explicit sort. The host's
     * filter group is left in place, but loadProducts does not use it in plain mode.
     */
    private void resetSearch() {
        finderMode = false;
        sortBy = null;
        sortType = null;
        productsListview.scrollToPosition(0);
        products.clear();
        adapter.setFinderMode(finderMode);
        adapter.setShowTags(!finderMode);
        updateDividerType();
        adapter.notifyDataSetChanged();
        scrollListener.reset();
        productsListview.setVisibility(View.GONE);
        bottomBar.setVisibility(View.GONE);

        progressBar.setVisibility(View.VISIBLE);

        loadProducts();
    }


    /**
     * Holds the ids of campaign products whose impression was recorded. A later entry with a
     * matching id and no campaign data is removed so the product is not listed twice.
     */
    private ArrayList<Integer> campaignProductIds = new ArrayList<>();


    @Produce
    public void onFavouritesDataChanged(final FavouriteDataChangedEvent favouriteDataChangedEvent) {
        // The adapter is refreshed only once the view and the adapter exist, so favourite markers
        // are redrawn on products already loaded.
        if (favouriteDataChangedEvent != null && productsListview != null && adapter != null) {

            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppBus.getInstance().unregister(this);
    }

    // Tracks impressions of campaign products and drops the campaign products that may not be shown.
    private void trackCampaignImpressions(List<CampaignSpecProductDetail> productDetails) {
        // Loops over a copy so that removing from productDetails does not break the iteration. The
        // caller's list is changed in place.
        if (productDetails != null && productDetails.size() > 0) {

            ArrayList<CampaignSpecProductDetail> tempList = new ArrayList<>(productDetails);
            ImpressionTrackerImpl tracker = ServiceLocator.getInstance().get(ImpressionTrackerImpl.class);
            for (CampaignSpecProductDetail p : tempList) {
                if (p.getCampaignData() != null) {
                    // When the tracker accepts the impression, both tracking URLs and the
                    // analytics action fire and the id is remembered. When it declines, the entry
                    // is removed and its id is forgotten.
                    if (tracker.tryRecordImpression(p.getCampaignData().getGoogleCampaignId(), p.getCampaignData().getUserImpression())) {
                        tracker.trackImpression(p.getCampaignData().getImpressionTrackingUrl());
                        tracker.trackImpression(p.getCampaignData().getImpressionInternalTrackingUrl());

                        tracker.trackGaActionImpression(p.getCampaignData().getGoogleCampaignId(), AppUtils.getGaEventCategory(getActivity()), p.getCampaignData().getGaActionImp(), null);
                        campaignProductIds.add(Integer.valueOf(p.getProductId()));

                    } else {
                        if (campaignProductIds.contains(p.getProductId())) {
                            campaignProductIds.remove(Integer.valueOf(p.getProductId()));
                        }
                        productDetails.remove(p);

                    }

                } else {
                    // An entry with no campaign data is removed only if its id was already
                    // recorded as a campaign product.
                    if (campaignProductIds.contains(p.getProductId())) {
                        productDetails.remove(p);
                    }

                }

            }

        }
    }


    /**
     * Clears the search box text and reports a null suggestion to the host, when the host is a
     * SuggestionListener.
     */
    public void onSearchCancelled() {

        searchHost.getSearchBox().setText("");
        if (getActivity() instanceof SuggestionListener) {
            ((SuggestionListener) getActivity()).onSuggestionSelected(null);
        }


    }


    /**
     * Reports a null suggestion to the host, as cancelling does, but leaves the search box text
     * unchanged.
     */
    @OnClick(R.id.search_again_btn)
    public void onSearchAgainClicked() {
        if (getActivity() instanceof SuggestionListener) {
            ((SuggestionListener) getActivity()).onSuggestionSelected(null);
        }
    }


}
