/*
 * Shows product results for a catalog search held as a SearchFilter, plus the bottom sort and
 * filter bar and ad slots. onCreate makes a per-instance finderId, registers it in SessionStore
 * and on AppBus, then reads the Intent's origin to decide where the request comes from and which
 * product list fragment to show. Filter data events carrying the same finderId rebuild the brand
 * list and filter-group collections that the filter screen reads back through the FilterHost
 * getters. The request is also written into, and the applied-count label updated. A cloned
 * snapshot of the last saved search is compared with the live request to decide whether the save
 * button is shown, and onStop records the search with SavedFilterManager.
 */
package com.calberen.activity.finder.results;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.finder.filter.FilterListActivity;
import com.calberen.event.AppBus;
import com.calberen.event.TopFiltersAvailableEvent;
import com.calberen.event.catalog.FinderFiltersAvailableEvent;
import com.calberen.event.catalog.SavedFiltersChangedEvent;
import com.calberen.event.catalog.SavedSearchNameChangedEvent;
import com.calberen.event.favourite.FavouriteDataChangedEvent;
import com.calberen.event.finder.RefreshSaveFiltersButton;
import com.calberen.fragment.finder.FinderSortFragment;
import com.calberen.fragment.finder.results.FirstSearchDialogFragment;
import com.calberen.fragment.finder.results.SaveSearchDialogFragment;
import com.calberen.fragment.finder.results.UpdateSearchDialogFragment;
import com.calberen.fragment.product.list.ProductListFragment;
import com.calberen.response.catalog.CatalogResults;
import com.calberen.response.catalog.browse.filter.BrowseNodeFilterGroup;
import com.calberen.response.catalog.browse.filter.brand.BrowseNodeBrand;
import com.calberen.response.catalog.browse.filter.range.BrowseNodeRangeFilter;
import com.calberen.response.catalog.browse.filter.term.BrowseNodeTermFilter;
import com.calberen.response.smartTriggers.SmartTriggerInput;
import com.calberen.response.smartTriggers.SmartTriggerResponse;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.StringUtils;
import com.calberen.utils.adslots.AdUtils;
import com.calberen.utils.anim.NineOneAnimationUtils;
import com.calberen.utils.app.AppUtils;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.analytics.GoogleAnalyticsTracker;
import app.ads.FragmentCache;
import app.catalog.filter.FilterItem;
import app.catalog.filter.ParcelItem;
import app.catalog.filter.RangeValue;
import app.catalog.filter.SearchFilter;
import app.event.bus.Produce;
import savedfilters.SavedFilterManager;
import search.request.RequestSource;
import sort.SortOption;
import services.ServiceLocator;
import finder.FilterHost;
import session.SessionStore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as ProductListFragment callback target, saved-filter callback and FilterHost, so the
 * fragment and filter screen share this activity's request, results and filter collections.
 */
public class FinderResultsActivity extends NMobFragmentActivity implements ProductListFragment.FragmentCallbacks, SavedFilterManager.SavedFilterCallback, FilterHost {
    /**
     * Sort key and type from the latest matching filter event; sortBy defaults to "ga_views" when
     * the event carries none.
     */
    private String sortBy;
    private String sortType;
    /**
     * The live search request; comes from the Intent, can be replaced through setSearchFilter and
     * is mutated in place by onFilterDataRcvd.
     */
    private SearchFilter catalogServeRequest;
    /**
     * Filter groups keyed by id, with "brand" for the brand pseudo-group; replaced by a new map on
     * each accepted event rather than cleared.
     */
    private Map<String, FilterItem> filterGroupMap = new HashMap<>();
    @InjectView(R.id.bottomFinderResultsBar)
    LinearLayout bottomFinderResultsBar;
    @InjectView(R.id.filters_count_text)
    TextView filtersCountText;
    @InjectView(R.id.sortBy_type_text)
    TextView sortByTypeText;
    @InjectView(R.id.sortBy_btn_title_tv)
    TextView sortByBtnTextTv;
    @InjectView(R.id.filter_btn_title_tv)
    TextView filtersBtnTextTv;
    @InjectView(R.id.saved_search_access_coachmark)
    LinearLayout savedSearchAccessCoachmark;
    private ArrayList<FilterItem> filterGroupList = new ArrayList<>();
    private ArrayList<BrowseNodeBrand> browseNodeBrandList = new ArrayList<>();
    /**
     * Used as the analytics label and as the sort dialog's event category; may be null.
     */
    public String screenName = null;
    private RequestSource originType = null;
    /**
     * Clone of the request taken when the search was saved or loaded; null means the current
     * search has no saved counterpart.
     */
    private SearchFilter savedSearchRequest;
    private String savedSearchName = null;
    private CatalogResults catalogResults = null;
    private boolean fromFinder = false;
    /**
     * Each ad view is passed back into AdUtils.getAdById on every load, and reloaded in
     * onResumeDelayed.
     */
    private View adAfter2View = null;
    private View adAfter6View = null;
    private View adAfter9View = null;
    /**
     * "Finder:" plus the creation time in milliseconds; used to match bus events and the filter
     * screen to this instance.
     */
    private String finderId = null;


    @Override
    protected boolean shouldHandleDeepLink() {
        return true;
    }

    /**
     * Does nothing when originType is null; otherwise sets request state per origin and always
     * refreshes the save button afterwards.
     */
    private void handleOriginIntent(Intent intent) {
        if (originType != null) {
            switch (originType) {
                // A fresh finder search has no saved snapshot, so the save button will be offered.
                case REQ_FROM_FINDER:
                    setActionBarTitle("Results");
                    savedSearchRequest = null;
                    if (intent.hasExtra("catalogServeReq")) {
                        catalogServeRequest = intent
                                .getParcelableExtra("catalogServeReq");
                    }

                    screenName = intent.getStringExtra("catNameScreenView");
                    fromFinder = true;
                    if (null != screenName) {
                        trackScreen("Finder:" + screenName);
                        GoogleAnalyticsTracker.sendEvent("Finder", screenName, null, 0l);
                    }
                    break;
                case REQ_FROM_LAST_SEARCHED:
                case REQ_FROM_FILTERS_LIST:
                    if (intent.hasExtra("catalogServeReq")) {
                        catalogServeRequest = intent
                                .getParcelableExtra("catalogServeReq");
                    }
                    // The first-search dialog appears only when no saved name is set, the user has
                    // not cancelled saving before, and the server variables exist and enable the
                    // popup.
                    if ((savedSearchName == null || savedSearchName.trim().isEmpty()) &&
                            !SharedPrefUtil.getInstance().isSaveSearchCancelled() && ServerVariableUtils.serverVariableResponse != null && ServerVariableUtils.serverVariableResponse.showPopUpOfSavedSearches) {
                        FirstSearchDialogFragment.newInstance().show(getFragmentManager(),
                                "firstdialog");
                    }
                    break;
                case REQ_FROM_SAVED_FILTERS:
                    screenName = intent.getStringExtra("catNameScreenView");
                    if (intent.hasExtra("catalogServeReq")) {
                        catalogServeRequest = intent
                                .getParcelableExtra("catalogServeReq");
                    }

                    // The snapshot is a clone, so later in-place edits to catalogServeRequest do
                    // not change what the save button compares against; if cloning fails, the
                    // previous snapshot is kept.
                    try {
                        if (catalogServeRequest != null) {
                            savedSearchRequest = (SearchFilter) catalogServeRequest.clone();
                        }
                    } catch (CloneNotSupportedException e) {
                    }
                    savedSearchName = intent
                            .getStringExtra("catalogServeReqName");
                    break;
                // Endpoint results carry no search request, so all request and saved-search state
                // is cleared and the list is loaded from endPoint.
                case REQ_FROM_ENDPOINT:
                    screenName = null;
                    catalogServeRequest = null;
                    savedSearchName = null;
                    savedSearchRequest = null;
                    break;
            }
            refreshSaveSearchButton();
        }
    }

    private void loadAds() {
        adAfter2View = AdUtils.getAdById(this.getApplicationContext(), "/NETWORK_ID/app-finder-after-2", adAfter2View);
        adAfter6View = AdUtils.getAdById(this.getApplicationContext(), "/NETWORK_ID/app-finder-after-6", adAfter6View);
        adAfter9View = AdUtils.getAdById(this.getApplicationContext(), "/NETWORK_ID/app-finder-after-9", adAfter9View);
    }

    /**
     * The bottom bar stays hidden until onCountChanged reports a count. A request-backed list wins
     * over an endpoint list; with neither, the container is left unchanged.
     */
    private void showProductList() {
        bottomFinderResultsBar.setVisibility(View.GONE);
        ProductListFragment productList = null;
        if (catalogServeRequest != null) {
            productList = ProductListFragment.newInstance();
        } else if (endPoint != null && !endPoint.isEmpty()) {
            productList = ProductListFragment.newInstanceForEndpoint(endPoint);
        }
        if (productList != null) {
            productList.setCompareEnabled(false);
            // The fragment's save-search action is routed back to this activity's listener.
            productList.setClickListener(saveSearchClickListener);
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.catalogResultsContainer, productList).commit();
        }
    }

    /**
     * originType comes from an explicit "OriginType" extra first, then from a non-empty endPoint,
     * else null. The product list is shown even when the intent itself is null.
     */
    private void processIntent(Intent intent) {
        if (intent != null) {
            if (intent.hasExtra("OriginType")) {
                originType = (RequestSource) intent.getSerializableExtra("OriginType");
            } else if (endPoint != null && !endPoint.isEmpty()) {
                originType = RequestSource.REQ_FROM_ENDPOINT;
            } else {
                originType = null;
            }
            handleOriginIntent(intent);
        }
        showProductList();
    }

    /**
     * Example: with no snapshot the button is shown; with a snapshot equivalent to the live
     * request it is hidden. The result is posted on AppBus as RefreshSaveFiltersButton.
     */
    private void refreshSaveSearchButton() {
        boolean showSaveButton = savedSearchRequest == null || !savedSearchRequest.isEquivalentTo(catalogServeRequest);
        AppBus.getInstance().post(new RefreshSaveFiltersButton(showSaveButton));
    }

    private void applyTypefaces() {
        sortByBtnTextTv.setTypeface(FontUtils.getRobotoMediumFont());
        sortByTypeText.setTypeface(FontUtils.getRobotoRegularFont());
        filtersBtnTextTv.setTypeface(FontUtils.getRobotoMediumFont());
        filtersCountText.setTypeface(FontUtils.getRobotoRegularFont());
    }

    /**
     * Called once the user names a search: the live request is snapshotted under that name so the
     * save button hides. On the very first saved search only, a coachmark is shown for 3000 ms and
     * the flag is stored.
     */
    @Override
    public void onFilterName(String name) {
        savedSearchName = name;
        try {
            savedSearchRequest = (SearchFilter) catalogServeRequest.clone();
        } catch (CloneNotSupportedException e) {
        }
        refreshSaveSearchButton();
        if (SharedPrefUtil.getInstance().isFirstSavedSearch()) {
            savedSearchAccessCoachmark.setVisibility(View.VISIBLE);
            savedSearchAccessCoachmark.bringToFront();
            savedSearchAccessCoachmark.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The field may already be null if the views were reset before the 3000 ms
                    // delay ends.
                    if (null != savedSearchAccessCoachmark) {
                        savedSearchAccessCoachmark.setVisibility(View.GONE);
                    }
                }
            }, 3000);
            SharedPrefUtil.getInstance().setFirstSavedSearchFlag();
        }
    }

    @Override
    public boolean handleSmartTrigger(SmartTriggerResponse smartTriggerResponse) {
        if (smartTriggerResponse != null && smartTriggerResponse.getSmartTriggerInput() != null && catalogServeRequest != null) {
            SmartTriggerInput smartTriggerInput = smartTriggerResponse.getSmartTriggerInput();
            if (smartTriggerInput.getTriggerEventName() != null && (smartTriggerInput.getTriggerEventName().contains("sort") || smartTriggerInput.getTriggerEventName().contains("filters-applied"))) {
                if (catalogServeRequest.categoryId == smartTriggerInput.getCategoryId()) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onResumeDelayed() {
        super.onResumeDelayed();

        AdUtils.reloadAd(this.getApplicationContext(), adAfter2View, "/NETWORK_ID/app-finder-after-2");
        AdUtils.reloadAd(this.getApplicationContext(), adAfter6View, "/NETWORK_ID/app-finder-after-6");
        AdUtils.reloadAd(this.getApplicationContext(), adAfter9View, "/NETWORK_ID/app-finder-after-9");
    }


    /**
     * The sort dialog is not shown while the activity is finishing; analytics failures are
     * swallowed so they cannot break the click.
     */
    @OnClick(R.id.finderResultsSortBtn)
    @Optional
    public void finderSort() {
        FinderSortFragment sortFrag = new FinderSortFragment();
        sortFrag.setEventCategory(screenName);
        if (!isFinishing()) {
            sortFrag.show(getSupportFragmentManager(), "SORT_FRAGMENT");
        }
        try {
            AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(FinderResultsActivity.this), "sort_by", null, 1l);
        } catch (Exception e) {
        }
    }

    /**
     * With no snapshot, the save dialog opens; with a snapshot and a non-empty name, the update
     * dialog opens. A snapshot without a name opens nothing, although both analytics events are
     * still sent.
     */
    private View.OnClickListener saveSearchClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            if (savedSearchRequest == null) {
                SaveSearchDialogFragment.newInstance().show(getFragmentManager(),
                        "dialog");
            } else {
                if (savedSearchName != null && !savedSearchName.isEmpty()) {
                    UpdateSearchDialogFragment.newInstance(savedSearchName).show(getFragmentManager(),
                            "dialog");
                }
            }


            try {
                AnalyticsHelper.sendEvent("savesearch", "finder", screenName, 1L);
            } catch (Exception e) {
            }

            try {
                Map<String, Object> options = new HashMap<>();
                options.put("action", "finder");
                options.put("label", screenName);
                AnalyticsTracker.track2("savesearch", options);
            } catch (Exception e) {
            }

        }
    };

    /**
     * finderId travels with the intent so that filter events can be matched to this instance by
     * onFilterDataRcvd.
     */
    @OnClick(R.id.finderResultsFilterBtn)
    @Optional
    public void launchFinderFilterActivity() {
        Intent i = new Intent(this, FilterListActivity.class);
        i.putExtra("finderId", finderId);
        NineOneAnimationUtils.newActivityPopupAnimation(FinderResultsActivity.this);
        startActivity(i);
        try {
            AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(FinderResultsActivity.this), "FilterBy", null, 1l);
        } catch (Exception e) {
        }
    }

    /**
     * onPreCreate must run before super.onCreate. finderId is assigned and registered before bus
     * registration and intent processing, because both paths rely on it. Cached CatalogResults are
     * cleared so stale results are not reused, and applyTypefaces runs last because it
     * dereferences bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        onPreCreate();
        super.onCreate(savedInstanceState);
        finderId = "Finder:" + System.currentTimeMillis();
        SessionStore.getInstance().register(finderId, this);
        loadAds();
        AppBus.getInstance().register(this);
        StringUtils.printCurrentTime("Finder Results");
        NmobApplication.clearCache(CatalogResults.class);
        processIntent(getIntent());
        applyTypefaces();

    }

    @Override
    protected void onDestroy() {
        // Unregisters from the bus and SessionStore before the base teardown, mirroring the
        // registrations made in onCreate.
        AppBus.getInstance().unregister(this);
        SessionStore.getInstance().unregister(finderId);
        getChatBubbleService();
        super.onDestroy();
    }

    @Produce
    public void onFavouritesEdited(FavouriteDataChangedEvent favouriteDataChangedEvent) {
        if (!isFinishing()) {
            onFavouriteDataChanged(favouriteDataChangedEvent);
        }
    }

    /**
     * Ads are reloaded on every event. Only events whose finderId matches (case-insensitively) are
     * applied. An applied event updates sort state, rebuilds brand and group collections, and
     * pushes selections into the request. It also updates the applied count, syncs the request's
     * lists, and can open the filter screen at a given item.
     */
    @Produce
    public void onFilterDataRcvd(FinderFiltersAvailableEvent filterFragmentUpdateEvent) {
        loadAds();
        // Events meant for another finder screen only refresh the save button
        if (filterFragmentUpdateEvent == null || !finderId.equalsIgnoreCase(filterFragmentUpdateEvent.finderId)) {
            refreshSaveSearchButton();
            return;
        }
        // The request's sort is updated only when the event names a sort; the "ga_views" default
        // is not written into the request.
        if (filterFragmentUpdateEvent.sortBy != null) {
            sortBy = filterFragmentUpdateEvent.sortBy;
            sortType = filterFragmentUpdateEvent.sortType;
            if (catalogServeRequest != null) {
                catalogServeRequest.sortBy = sortBy;
                catalogServeRequest.sortType = sortType;
            }
        } else {
            sortBy = "ga_views";
            sortType = null;
        }
        // The shared sort cache is refilled keyed by sortBy, and every option is deselected before
        // the one matching sortBy is marked selected and its label shown.
        if (filterFragmentUpdateEvent.sortFields != null) {
            FragmentCache.fragments.clear();
            for (SortOption sort : filterFragmentUpdateEvent.sortFields) {
                FragmentCache.fragments.put(sort.sortBy, sort);
            }
            for (SortOption fragment : FragmentCache.fragments.values()) {
                fragment.selected = false;
            }
            SortOption selSort = FragmentCache.fragments.get(sortBy);
            if (selSort != null) {
                selSort.selected = true;
            }

            if (sortByTypeText != null && selSort != null) {
                sortByTypeText.setText(selSort.sortLabel);
            }
        }

        System.out.println("FinderFiltersAvailableEvent rcvd");

        // request aliases catalogServeRequest, so everything below mutates the live request.
        SearchFilter request = catalogServeRequest;
        if (filterFragmentUpdateEvent.searchQuery != null &&
                StringUtils.isNotEmpty(filterFragmentUpdateEvent.searchQuery)) {
            request.searchText = filterFragmentUpdateEvent.searchQuery;
            request.searchEnabled = true;
        }
        filterGroupMap = new HashMap<>();
        filterGroupList = new ArrayList<>();
        browseNodeBrandList = new ArrayList<>();
        int count = 0;
        if (filterFragmentUpdateEvent.browseNodeBrands != null && filterFragmentUpdateEvent.browseNodeBrands.size() > 0) {
            browseNodeBrandList.addAll(filterFragmentUpdateEvent.browseNodeBrands);
            int brandCount = 0;
            for (BrowseNodeBrand brand : filterFragmentUpdateEvent.browseNodeBrands) {
                // Brands with filterId "parent" are neither applied nor counted. For example,
                // three selected brands, one of them "parent", give a brand count of 2.
                if (brand.selected && !"parent".equals(brand.filterId)) {
                    request.setSelectedBrand(brand.brandId, brand.selected);
                    brandCount++;
                }
            }
            final int tmpBrandCount = brandCount;
            count += brandCount;
            // brandCount is copied into a final local so the anonymous FilterItem can return it.
            FilterItem brandFilterGroup = new FilterItem() {
                @Override
                public String getId() {
                    return "brand";
                }

                @Override
                public int getSelectedCount() {
                    return tmpBrandCount;
                }

                @Override
                public String displayName() {
                    return "Brands";
                }
            };

            filterGroupMap.put("brand", brandFilterGroup);
            filterGroupList.add(brandFilterGroup);

        }
        if (filterFragmentUpdateEvent.browseNodeFilterGroups != null) {

            for (BrowseNodeFilterGroup filterGroup : filterFragmentUpdateEvent.browseNodeFilterGroups) {
                if (filterGroup.termFilterValues != null && filterGroup.termFilterValues.size() > 0) {
                    int cnt = 0;

                    for (BrowseNodeTermFilter filter : filterGroup.termFilterValues) {
                        if (filter.selected) {
                            ParcelItem token = new ParcelItem();
                            token.name = filter.value;
                            request.setSelectedTermFilter(filter.fieldName, token, filter.selected);
                            // Selected terms always go into the request but count only when
                            // countInSelection is set; for example, three selected terms with two
                            // counting give 2.
                            if (filter.countInSelection) {
                                cnt++;
                            }
                        }

                    }
                    filterGroup.setSelectedCnt(cnt);
                }
                if (filterGroup.rangeFilterValues != null && filterGroup.rangeFilterValues.size() > 0) {
                    // Starts from the group's current count, so range selections add to the term
                    // count set above; 2 terms plus 1 counted range give 3.
                    int cnt = filterGroup.getSelectedCount();
                    for (BrowseNodeRangeFilter filter : filterGroup.rangeFilterValues) {
                        if (filter.selected) {
                            RangeValue range = new RangeValue();
                            // Bounds become decimal strings, e.g. 100 becomes "100.0".
                            range.minValue = Double.valueOf(filter.minValue).toString();
                            range.maxValue = Double.valueOf(filter.maxValue).toString();
                            request.setSelectedRangeFilter(filter.fieldName, range, filter.selected);
                            if (filter.countInSelection) {
                                cnt++;
                            }
                        }

                    }
                    filterGroup.setSelectedCnt(cnt);
                }
                count += filterGroup.getSelectedCount();
                System.out.println("Setting count for " + filterGroup.displayName + " as " + filterGroup.getSelectedCount());
                filterGroupMap.put(filterGroup.getId(), filterGroup);

            }
            // Example: 2 brands and groups counting 3 show "5 Applied"; zero clears the text. The
            // label is only touched when the event has filter groups.
            if (filtersCountText != null) {
                if (count > 0) {
                    filtersCountText.setText(count + " Applied");
                } else {
                    filtersCountText.setText("");
                }
            }
            filterGroupList.addAll(filterFragmentUpdateEvent.browseNodeFilterGroups);
        }
        request.syncListsFromSelected();

        // A filterId in the event opens the filter screen directly at that item, again tagged with
        // finderId.
        if (filterFragmentUpdateEvent.filterId != null) {
            Intent intent = new Intent(this, FilterListActivity.class);
            intent.putExtra("finderId", finderId);
            intent.putExtra("item_id", filterFragmentUpdateEvent.filterId);
            startActivity(intent);

        }
        refreshSaveSearchButton();
    }


    /**
     * A new intent re-runs origin handling and replaces the product list fragment.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        processIntent(intent);
    }

    /**
     * Clears the snapshot and name only when the named search no longer exists in
     * SavedFilterManager, for example after it was deleted.
     */
    @Produce
    public void onSavedSearchChanged(SavedFiltersChangedEvent event) {
        if (savedSearchName != null && !savedSearchName.isEmpty() && !ServiceLocator.getInstance().get(SavedFilterManager.class).hasFilter(savedSearchName)) {
            savedSearchName = null;
            savedSearchRequest = null;
            refreshSaveSearchButton();
        }
    }

    /**
     * Follows a rename only if the old name matches the current saved name, keeping the later
     * existence check in onSavedSearchChanged valid.
     */
    @Produce
    public void onSavedSearchNameChanged(SavedSearchNameChangedEvent response) {
        if (response != null && response.getSavedSearchNameChangedResponse() != null && savedSearchName != null && savedSearchName.equals(response.getSavedSearchNameChangedResponse().getOldSearchName())) {
            this.savedSearchName = response.getSavedSearchNameChangedResponse().getNewSearchName();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only requests with a positive categoryId are recorded, together with the latest results
        // from setCatalogResults.
        if (catalogServeRequest != null && catalogServeRequest.categoryId > 0) {
            SavedFilterManager savedStoreMgr = ServiceLocator.getInstance().get(SavedFilterManager.class);
            savedStoreMgr.addSearchedFilter(catalogServeRequest, catalogServeRequest.categoryId, catalogResults);
        }
    }

    @Produce
    public void onTopFiltersRcvd(TopFiltersAvailableEvent topFiltersAvailableResponse) {
        StringUtils.printCurrentTime("Finder Results top filters rendered");
        // Top filters being available marks the page as rendered.
        onPageRendered();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_finder_results;
    }

    @Override
    public void onCountChanged(long longCount, long updateId) {
        // Reveals the bottom bar that showProductList hid; the count and id arguments are not
        // used.
        bottomFinderResultsBar.setVisibility(View.VISIBLE);
    }

    /**
     * Each ad getter processes the view loaded by loadAds for its slot.
     */
    public View getAdViewAfter2() {
        return AdUtils.processAdView(adAfter2View);
    }

    @Override
    public Map<String, FilterItem> getSelectedFilters() {
        return filterGroupMap;
    }

    public View getAdViewAfter6() {
        return AdUtils.processAdView(adAfter6View);
    }

    public View getAdViewAfter9() {
        return AdUtils.processAdView(adAfter9View);
    }

    @Override
    public DrawerLayout getDrawerLayout() {
        return super.getDrawerLayout();
    }

    public void setLoadingState(boolean b) {

    }

    @Override
    public String getFinderId() {
        return finderId;
    }

    @Override
    public ArrayList<FilterItem> getFilterItems() {
        return filterGroupList;
    }

    @Override
    protected int getTitleResId() {
        return R.string.activity_filter_results;
    }

    @Override
    public void openFavourites() {
        // Opens the saved searches screen with the title "SAVED SEARCHES".
        ActivityUtils.loadActivityByTypeWithAnimation(14, null, "SAVED SEARCHES", this);
    }

    @Override
    public void setSearchFilter(SearchFilter catalogServeRequest) {
        this.catalogServeRequest = catalogServeRequest;
    }

    @Override
    public boolean isRefreshRequired() {
        return fromFinder;
    }

    @Override
    public void setCatalogResults(CatalogResults catalogResults) {
        this.catalogResults = catalogResults;
    }

    @Override
    public SearchFilter getSearchFilter() {
        return catalogServeRequest;
    }

    @Override
    public ArrayList<BrowseNodeBrand> getBrands() {
        return browseNodeBrandList;
    }

    @Override
    public void setRefreshRequired(boolean fromFinder) {
        this.fromFinder = fromFinder;
    }

    @Override
    public CatalogResults getSearchParams() {
        return catalogResults;
    }

}
