/*
 * Shows a paged product list for a finder or a given endpoint, where data arrives as app bus
 * events from background tasks. onAttach takes the host activity as count callbacks and, if it is
 * a FilterHost, as the source of category id, finder id and page index. onCreateView starts the
 * first CatalogResultsTask when nothing is loaded, and adds a ProductLoadMoreTask scroll listener
 * for later pages. Each matching product page has its campaign items filtered and is then appended
 * to the products list that the adapter shares. Other events refresh the adapter or the host's
 * loading state, and campaign and header impressions are resent on every resume.
 */
package com.calberen.fragment.product.list;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.analytics.GoogleAnalyticsTracker;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.finder.results.FinderResultsActivity;
import com.calberen.event.AppBus;
import com.calberen.event.catalog.FinderFiltersAvailableEvent;
import com.calberen.event.catalog.FinderHeadersDataAvailableEvent;
import com.calberen.event.catalog.FinderProductListAvailableEvent;
import com.calberen.event.compare.CompareDataChangedEvent;
import com.calberen.event.favourite.FavouriteDataChangedEvent;
import com.calberen.event.finder.RefreshSaveFiltersButton;
import com.calberen.holder.LoadingBarAndErrorHolder;
import com.calberen.holder.product.ProductListItemHolder;
import com.calberen.response.page.campaign.CampaignData;
import com.calberen.response.page.detail.comp.CampaignSpecProductDetail;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.header.BaseHeader;
import com.calberen.response.page.header.HeadersDto;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.campaign.CampaignUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.listing.ProductLoadMoreTask;
import app.task.CatalogResultsTask;
import app.event.bus.Produce;
import app.ui.decoration.FeedDividerDecoration;
import tracking.ImpressionTrackerImpl;
import services.ServiceLocator;
import finder.FilterHost;
import base.BaseFragment;
import ui.widget.ScoreUtils;

/**
 * This fragment is used to display products list via adapter which goes in tandem with pagination
 *
 */
public class ProductListFragment extends BaseFragment {

    /**
     * Null until ButterKnife.inject runs in onCreateView, which is why the headers handler checks
     * it before touching the list.
     */
    @InjectView(R.id.product_items_list)
    RecyclerView productListview;

    /**
     * No-op callbacks used before onAttach and after onDetach, so onCountChanged can be called
     * without a null check while no activity is attached.
     */
    private static FragmentCallbacks emptyCallbacks = new FragmentCallbacks() {
        @Override
        public void onCountChanged(long loaded, long total) {
        }
    };

    /**
     * Built in onCreate around the products list object itself, so products must be changed in
     * place rather than replaced for notifyDataSetChanged to show new items.
     */
    private BaseProductListAdapter adapter;

    /**
     * Created in onCreateView; switches the list between loading, empty and content states.
     */
    LoadingBarAndErrorHolder loadingHolder;

    private FragmentCallbacks callbacks = emptyCallbacks;
    /**
     * Accumulates every page received and outlives the view, so a non-empty list in onCreateView
     * means data was already loaded.
     */
    public ArrayList<OverviewSpecProductDetail> products = new ArrayList<>();
    /**
     * Total match count from the last non-empty page; compared with products.size() to decide when
     * the load-more footer is removed.
     */
    public long totalResults;

    /**
     * Last headers accepted by the headers handler; kept so trackImpressions can resend their
     * impressions on resume.
     */
    private HeadersDto headersDto = null;
    /**
     * Number of headers shown; the filters handler turns the host's loading state off when this is
     * above zero.
     */
    private int headersCount = 0;

    /**
     * Read only in onCreate when the adapter is configured, so it must be set before onCreate to
     * reach the count bar.
     */
    private View.OnClickListener clickListener = null;

    /**
     * Applied to the adapter in onCreate and again in onCreateView.
     */
    private boolean compareEnabled = true;
    /**
     * Set by newInstanceForEndpoint and replaced by each matching product-list event; onCreateView
     * loads from it only when the host has no search filter.
     */
    private String endPoint;
    /**
     * Non-null only when the attached activity implements FilterHost; the product, header and
     * filter handlers match events against its finder id, and the product and header handlers also
     * against its category id.
     */
    private FilterHost finderHost;
    /**
     * Ids of products whose campaign impression was recorded; it lives across pages so a later
     * page can drop a plain listing of a product already shown as a campaign item.
     */
    private ArrayList<Integer> campaignProductIds = new ArrayList<>();

    /**
     * The arguments Bundle is empty; data is loaded from the host's search filter once the view is
     * created.
     */
    public static ProductListFragment newInstance() {
        ProductListFragment fragment = new ProductListFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The url is kept only on the endpoint field, not in the arguments Bundle.
     */
    public static ProductListFragment newInstanceForEndpoint(String url) {
        ProductListFragment fragment = new ProductListFragment();
        Bundle args = new Bundle();
        fragment.endPoint = url;
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The adapter gets the products list itself, not a copy, and is built before bus
        // registration, so every event handler finds it set.
        adapter = new BaseProductListAdapter(getActivity(),
                R.layout.mobile_list_item, products,
                AppUtils.getGaEventCategory(getActivity()),
                "Gadget Finder Compare");

        adapter.setShowCompare(compareEnabled);
        adapter.setAlwaysShowHeaders(true);
        adapter.setShowDetailOnClick(false);

        adapter.setCountBarClickListener(clickListener);
        // Stays registered from here until onDestroy, so events can arrive while no view exists.
        AppBus.getInstance().register(this);
    }

    /**
     * For each campaign product with campaign data, tries to record an impression and sends both
     * tracking URLs and a GA impression; unlike filterCampaignProducts it does not check
     * tryRecordImpression's result, so these are sent on every resume. Header impressions follow
     * once headers have been received.
     */
    private void trackImpressions() {
        if (products != null && products.size() > 0) {
            for (OverviewSpecProductDetail products : this.products) {

                ImpressionTrackerImpl impressionTracker = ServiceLocator.getInstance().get(ImpressionTrackerImpl.class);
                if (products instanceof CampaignSpecProductDetail) {
                    CampaignData campaignObject = ((CampaignSpecProductDetail) products).getCampaignData();
                    if (campaignObject != null) {
                        impressionTracker.tryRecordImpression(campaignObject.getGoogleCampaignId(), campaignObject.getUserImpression());
                        impressionTracker.trackImpression(campaignObject.getImpressionTrackingUrl());
                        impressionTracker.trackImpression(campaignObject.getImpressionInternalTrackingUrl());
                        impressionTracker.trackGaActionImpression(campaignObject.getGoogleCampaignId(), AppUtils.getGaEventCategory(getActivity()), campaignObject.getGaActionImp(), null);
                    }
                }
            }
        }
        if (headersDto != null) {
            ArrayList<BaseHeader> baseHeaderList = AppUtils.getHeadersList(headersDto);
            AppUtils.sendHeadersImpressions(baseHeaderList, getActivity());
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Runs again each time the view is rebuilt, while products, adapter and headers stay on
        // the fragment.
        View view = inflater.inflate(R.layout.product_list_fragment,
                container, false);

        ButterKnife.inject(this, view);

        loadingHolder = new LoadingBarAndErrorHolder(productListview, view);
        loadingHolder.setEmptyMessage("Sorry No Product Found");

        LinearLayoutManager mobileLayoutManager = new LinearLayoutManager(getActivity());
        mobileLayoutManager.setOrientation(RecyclerView.VERTICAL);

        FeedDividerDecoration feedDividerDecoration = new FeedDividerDecoration(getResources().getDrawable(R.drawable.finder_divider));
        feedDividerDecoration.setDividerEnabled(true);
        feedDividerDecoration.setBottomExtra((int) ScoreUtils.dpToPx(50.0F, getActivity()));
        feedDividerDecoration.setLastItemDividerEnabled(true);
        productListview.addItemDecoration(feedDividerDecoration);
        productListview.setLayoutManager(mobileLayoutManager);

        // An empty list means nothing is loaded yet: request by category and finder id when the
        // host has a search filter, otherwise by endpoint if one is set; with neither, no request
        // starts. A non-empty list from an earlier view is shown at once.
        if (products.size() == 0) {
            if (finderHost != null && finderHost.getSearchFilter() != null) {
                new CatalogResultsTask(finderHost.getSearchFilter().categoryId, finderHost.getFinderId()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
            } else if(endPoint !=null && !endPoint.isEmpty()){
                new CatalogResultsTask(endPoint, finderHost!=null?finderHost.getFinderId():null).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
            }
        } else {
            loadingHolder.hideLoadingAndError();
        }

        adapter.setShowCompare(compareEnabled);
        adapter.setShowPrice(true);
        adapter.setShowRatings(true);

        // Only a FinderResultsActivity host supplies the three ad views, which the adapter places
        // as its top, middle and bottom views.
        if (getActivity() instanceof FinderResultsActivity) {
            adapter.setTopView(((FinderResultsActivity) getActivity()).getAdViewAfter2());
            adapter.setMiddleView(((FinderResultsActivity) getActivity()).getAdViewAfter6());
            adapter.setBottomView(((FinderResultsActivity) getActivity()).getAdViewAfter9());
        }

        adapter.setItemClickListener(new BaseProductListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, RecyclerView.ViewHolder holder) {
                // A product opens only for a non-negative position with a non-null product that
                // has an endpoint to navigate to.
                if(position >= 0 && products.get(position) != null && products.get(position).endPoint != null){
                    // Analytics failures are swallowed so they cannot stop the navigation below.
                    try {
                        AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(getActivity()), "Product Image", AnalyticsHelper.buildOverviewKey(products.get(position)), 1L);
                        AnalyticsHelper.sendEvent("view-detail", products.get(position).categoryName, AnalyticsHelper.buildOverviewKey(products.get(position)),1L);
                    }catch (Exception ex) {

                    }
                    Bundle b = null;
                    // Shared-element transition data is built only for product item holders; other
                    // holders open the detail with a null bundle.
                    if(holder instanceof ProductListItemHolder) {
                        ProductListItemHolder itemHolder = (ProductListItemHolder) holder;
                        b = itemHolder.buildSharedElementBundle((NMobFragmentActivity) getActivity(),products.get(position));
                    }

                    ActivityUtils.loadActivityByTypeWithAnimation(
                            3,
                            products.get(position).endPoint, null, null,
                            getActivity(), b);
                    // Campaign items whose campaign type is 1 also report the click as a GA action
                    // and as listing events under the campaign category.
                    if (products.get(position) instanceof CampaignSpecProductDetail) {
                        CampaignData campaignObject = ((CampaignSpecProductDetail) products.get(position)).getCampaignData();
                        if (campaignObject != null) {
                            if (campaignObject.getType() == 1) {
                                ImpressionTrackerImpl impressionTracker = ServiceLocator.getInstance().get(ImpressionTrackerImpl.class);
                                impressionTracker.trackGaAction(campaignObject.getGoogleCampaignId(), "view-detail", campaignObject.getGaActionClick(), null);
                                try {
                                    AnalyticsHelper.sendEvent(CampaignUtils.getGaEventCategory(getActivity()), "listing",products.get(position).getNameToDisplay(),1L);
                                    Map<String, Object> params = new HashMap<>();
                                    params.put("action", products.get(position).getNameToDisplay());
                                    AnalyticsTracker.track2(CampaignUtils.getGaEventCategory(getActivity()) + ":" + "listing", params);
                                }catch (Exception ex) {

                                }
                            }

                        }
                    }
                }
            }
        });
        productListview.setAdapter(adapter);

        // The load-more listener starts from the filter's current pageIndex, or 0 without a search
        // filter, and gets the finder id or null when there is no host.
        int page=0;
        if (finderHost != null && finderHost.getSearchFilter() != null) {
            page = finderHost.getSearchFilter().pageIndex;
        }
        productListview.addOnScrollListener(new ProductLoadMoreTask(page,finderHost!=null?finderHost.getFinderId():null));

        return view;
    }

    @Override
    public void onDestroy() {
        // Mirrors the registration in onCreate, so handlers keep receiving events between
        // onDestroyView and here.
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Attaching to an activity that does not implement FragmentCallbacks fails at once with
        // IllegalStateException.
        if (!(activity instanceof FragmentCallbacks)) {
            throw new IllegalStateException("Activity must implement fragment's callbacks.");
        }
        if (activity instanceof FilterHost) {
            finderHost = (FilterHost) activity;
        }

        callbacks = (FragmentCallbacks) activity;

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Back to the no-op callbacks so a late page event does not call into the detached
        // activity.
        callbacks = emptyCallbacks;
    }

    public interface FragmentCallbacks {
        void onCountChanged(long loaded, long total);
    }

    @Override
    public void onResume() {
        super.onResume();
        trackImpressions();
    }

    @Produce
    public void onFavouritesChanged(FavouriteDataChangedEvent favouriteDataChanged) {
        // Rebinds every row so favourite state drawn by the adapter reflects the change.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Produce
    public void onAsyncTaskResult(CompareDataChangedEvent compareDataChanged) {
        // No null check is needed since the adapter exists before the fragment registers on the
        // bus.
        adapter.notifyDataSetChanged();
    }

    @Produce
    public void onRefreshSaveFiltersButton(RefreshSaveFiltersButton refreshSaveFiltersButton) {
        if (refreshSaveFiltersButton != null) {
            // The save-search flag from the event drives the adapter's saveSearchEnabled.
            adapter.saveSearchEnabled = refreshSaveFiltersButton.isEnableSaveSearch();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Filter the Product List which is recieved from the server, remove the campaign products
     * whose impression can not be recorded any more
     */

    private void filterCampaignProducts(List<CampaignSpecProductDetail> finderProductListAvailableEvent) {
        // Mutates the caller's list, which is then appended to products. Order matters: a campaign
        // item records its id before a plain item with the same id later in the list is checked.
        // Example: campaign item 42 is recorded, so a plain 42 after it is removed; on a later
        // page a campaign 42 whose impression cannot be recorded is removed and 42 forgotten, so a
        // plain 42 after that stays.
        if (finderProductListAvailableEvent != null && finderProductListAvailableEvent.size()>0) {
            // A copy is iterated so removing from the original list does not throw
            // ConcurrentModificationException.
            ArrayList<CampaignSpecProductDetail> campaignListTemp = new ArrayList<>(finderProductListAvailableEvent);
            ImpressionTrackerImpl impressionTracker = ServiceLocator.getInstance().get(ImpressionTrackerImpl.class);
            for (CampaignSpecProductDetail product : campaignListTemp) {
                if (product.getCampaignData() != null) {
                    if (impressionTracker.tryRecordImpression(product.getCampaignData().getGoogleCampaignId(), product.getCampaignData().getUserImpression())) {
                        impressionTracker.trackImpression(product.getCampaignData().getImpressionTrackingUrl());
                        impressionTracker.trackImpression(product.getCampaignData().getImpressionInternalTrackingUrl());
                        impressionTracker.trackGaActionImpression(product.getCampaignData().getGoogleCampaignId(), AppUtils.getGaEventCategory(getActivity()), product.getCampaignData().getGaActionImp(), null);
                        campaignProductIds.add(product.getProductId());
                    } else {
                        if (campaignProductIds.contains(product.getProductId())) {
                            // Integer.valueOf makes this remove the id value rather than the
                            // element at that index.
                            campaignProductIds.remove(Integer.valueOf(product.getProductId()));
                        }
                        finderProductListAvailableEvent.remove(product);
                    }
                } else if(campaignProductIds.contains(product.getProductId())) {
                    // A plain listing of a product already shown as a campaign item is dropped, so
                    // the product appears once.
                    finderProductListAvailableEvent.remove(product);
                }
            }
        }
    }

    @Produce
    public void onAsyncTaskResult(final FinderHeadersDataAvailableEvent finderHeadersDataAvailableEvent) {
        if (finderHost != null && finderHeadersDataAvailableEvent != null && finderHeadersDataAvailableEvent.headersDto != null) {
            // The bus is shared, so headers for another category or finder are ignored. Finder ids
            // are compared ignoring case, and events are ignored while the host has no request.
            if (finderHost.getSearchFilter() != null && finderHost.getSearchFilter().categoryId == finderHeadersDataAvailableEvent.catId && finderHost.getFinderId().equalsIgnoreCase(finderHeadersDataAvailableEvent.finderId)) {
                headersDto = finderHeadersDataAvailableEvent.headersDto;
                // headersDto is stored even without a view, so impressions can still go out on
                // resume; the adapter is only updated while the list exists.
                if (productListview != null) {
                    ArrayList<BaseHeader> baseHeaderList = AppUtils.getHeadersList(headersDto);
                    if (baseHeaderList != null && baseHeaderList.size() > 0) {
                        // An empty header list leaves headersCount and the adapter's headers as
                        // they were.
                        headersCount = baseHeaderList.size();
                        adapter.setHeaders(headersDto);
                        if (getActivity() instanceof NMobFragmentActivity) {
                            ((NMobFragmentActivity) getActivity()).trackScreen("Brand Listing Page");
                            GoogleAnalyticsTracker.sendEvent("Brand Listing Page", null, null, 0L);
                        }
                    }

                }
            }
        }
    }



    @Produce
    public void onAsyncTaskResult(final FinderProductListAvailableEvent finderProductListAvailableEvent) {
        // Accepted only when category id and finder id, ignoring case, match the host's current
        // search filter; other events fall through to the timing log.
        if (finderProductListAvailableEvent != null && finderHost != null && finderHost.getSearchFilter() != null && finderHost.getSearchFilter().categoryId == finderProductListAvailableEvent.catId && finderHost.getFinderId().equalsIgnoreCase(finderProductListAvailableEvent.finderId)) {
            // The event's endpoint replaces the one given at creation.
            endPoint = finderProductListAvailableEvent.endPoint;
            if (finderProductListAvailableEvent.productDetails != null && finderProductListAvailableEvent.productDetails.size() > 0) {

                // Campaign filtering must run before addAll because it removes entries from the
                // event's own list.
                filterCampaignProducts(finderProductListAvailableEvent.productDetails);
                loadingHolder.hideLoadingAndError();
                products.addAll(finderProductListAvailableEvent.productDetails);
                totalResults = finderProductListAvailableEvent.totalResults;
                // Reports loaded versus total, for example 20 of 57 after a first page of 20.
                callbacks.onCountChanged(products.size(), totalResults);
                String category = finderProductListAvailableEvent.categoryName;
                if (category == null) {
                    category = "Results";
                }
                // Example: with total 25, 20 loaded keeps the footer; after 5 more, 25 >= 25
                // removes it.
                if (products.size() >= totalResults) {
                    adapter.hasFooter = false;
                }
                adapter.notifyDataSetChanged();
                ((NMobFragmentActivity) getActivity()).setActionBarTitle(category + " Finder");
                // The plural s is added only when totalResults is above 1, so a total of 1 reads
                // in the singular.
                adapter.setCountBarText(StringUtils.displayNumberInCurrencyFormat(String.valueOf(finderProductListAvailableEvent.totalResults)) + " " + finderProductListAvailableEvent.categoryName + (finderProductListAvailableEvent.totalResults > 1 ? "s" : "") + " Found");
            } else {
                // An empty page ends paging: the footer goes, and the empty state appears only if
                // the adapter reports no items at all.
                adapter.hasFooter = false;
                adapter.notifyDataSetChanged();
                if (adapter.getItemCount() == 0) {
                    loadingHolder.showEmptyState();
                }
                // Steps the filter's pageIndex back by one after a page with no products, never
                // below 0.
                if (finderHost.getSearchFilter().pageIndex > 0) {
                    finderHost.getSearchFilter().pageIndex--;
                }
                callbacks.onCountChanged(products.size(), totalResults);
                if (products == null || products.size() == 0) {
                    ((NMobFragmentActivity) getActivity()).setActionBarTitle("No Results Found");
                }

            }
        }

        // Logged for every product-list event, matched or not.
        StringUtils.printCurrentTime("Finder Results rendered");

    }

    @Produce
    public void onAsyncTaskResult(final FinderFiltersAvailableEvent finderFiltersAvailableEvent) {
        // Matched on finder id alone; with headers already shown the host's loading state is
        // turned off, otherwise it is set on.
        if (finderFiltersAvailableEvent != null && finderHost != null && finderHost.getFinderId().equalsIgnoreCase(finderFiltersAvailableEvent.finderId)) {
            if (getActivity() != null && getActivity() instanceof FinderResultsActivity) {
                FinderResultsActivity finderResultsActivity = (FinderResultsActivity) getActivity();
                if (headersCount > 0) {
                    finderResultsActivity.setLoadingState(false);
                } else {
                    finderResultsActivity.setLoadingState(true);
                }
            }
        }
    }

    /**
     * sets a click listener for count bar
     */
    public void setClickListener(View.OnClickListener listener) {
        // Takes effect only if called before onCreate, where it is passed to the adapter.
        clickListener = listener;
    }

    public void setCompareEnabled(boolean e) {
        // Set before onCreate it configures the adapter there; set later it applies the next time
        // onCreateView runs.
        compareEnabled = e;
    }

}
