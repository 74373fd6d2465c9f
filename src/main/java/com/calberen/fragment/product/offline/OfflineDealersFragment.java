/*
 * Shows the offline stores for the product held in the session, loaded by a city or by the device
 * location. onCreate reads the product detail and registers with AppBus, then onCreateView binds
 * the views, backs an adapter with the shared stores list and starts an OfflineStoreListTask.
 * Picking a locality opens LocationPickerActivity, and its result restarts the list with a new
 * adapter and scroll listener. onAsyncTaskResult takes each OfflineStoreListAvailableEvent and
 * either appends matching stores or clears the list, carrying cityName and canLoadMore between
 * calls.
 */
package com.calberen.fragment.product.offline;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;
import butterknife.Optional;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import base.BaseFragment;
import app.event.bus.Produce;
import app.offline.OfflineStoreListTask;
import listener.OfflineStoreScrollListener;
import session.SessionStore;
import store.OfflineStoreAdapter;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.offlineStore.LocationPickerActivity;
import com.calberen.event.AppBus;
import com.calberen.event.offline.OfflineStoreListAvailableEvent;
import com.calberen.holder.LoadingBarAndErrorHolder;
import com.calberen.response.offline.City;
import com.calberen.response.offline.OfflineStore;
import com.calberen.response.page.detail.DetailPageResponse;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.user.UserInfoUtils;

import java.util.ArrayList;

/**
 * Use the {@link OfflineDealersFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class OfflineDealersFragment extends BaseFragment {


    /**
     * Set from the session in onCreate and may be null; then no store task starts and every event
     * only resets the list.
     */
    private OverviewSpecProductDetail productDetail;


    @InjectView(R.id.lv_store_list)
    ListView listView;

    @InjectView(R.id.tv_pick_Locality)
    TextView textViewPickLocality;

    @InjectView(R.id.llPickLocality)
    LinearLayout llPickLocality;

    OfflineStoreAdapter adapter;

    /**
     * Shared by reference with every adapter built here, so addAll followed by
     * notifyDataSetChanged is how results reach the screen; it is only cleared, never replaced or
     * nulled.
     */
    ArrayList<OfflineStore> stores = new ArrayList<OfflineStore>();

    @InjectView(R.id.ll_loading_row)
    LinearLayout loadingMoreLayout;

    LoadingBarAndErrorHolder loadingBarHolder;
    OfflineStoreScrollListener scrollListener;

    NMobFragmentActivity activity;

    @InjectView(R.id.txtNoData)
    TextView txtNoData;



    /**
     * Shown after the store_in string and a space; each event overwrites it, and a null event sets
     * it to null.
     */
    private String cityName;
    /**
     * Starts true and is only set to false in the shown code; with productDetail null it decides
     * whether resetList hides the list.
     */
    private boolean canLoadMore = true;

    /**
     * hideList decides whether the list is hidden and loses its scroll listener; with
     * false, the list stays visible and can still page.
     */
    private void resetList(boolean hideList){
        // Stores are cleared only inside this adapter check, so with no adapter yet the list keeps
        // its contents.
        if(adapter != null){
            stores.clear();
            adapter.showLoadingFooter = false;
            adapter.notifyDataSetChanged();
        }
        if(loadingBarHolder != null){
            loadingBarHolder.hideLoadingAndError();
            loadingBarHolder.showEmptyState();
        }
        if(listView != null && hideList){
            listView.setVisibility(View.GONE);
            listView.setOnScrollListener(null);
        }
        if(textViewPickLocality != null && cityName != null) {
            textViewPickLocality.setText(getResources().getString(R.string.store_in) + " " + cityName);
        }
    }

    private void showStores(){
        // An empty list does nothing here, so an empty result never makes the list visible;
        // resetList covers that case.
        if(stores != null && stores.size() > 0) {
            if(loadingBarHolder != null ) {
                 loadingBarHolder.hideLoadingAndError();
            }
            if(adapter != null) {
                adapter.notifyDataSetChanged();
            }
            if(listView != null) {
                listView.setVisibility(View.VISIBLE);
                txtNoData.setVisibility(View.GONE);
            }
            if(textViewPickLocality != null && cityName != null) {
                textViewPickLocality.setText(getResources().getString(R.string.store_in) + " " + cityName);
            }
        }
    }

    @Optional @OnClick(R.id.llPickLocality)
    public void PickLocalityClicked() {
        try {
            AnalyticsHelper.sendEvent("picklocality", null, AnalyticsHelper.buildOverviewKey(productDetail), 1L);
        }
        catch (Exception e) {}
        startActivityForResult(new Intent(getActivity(), LocationPickerActivity.class), 230);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and cancelled picks are ignored.
        if (requestCode == 230 && resultCode == Activity.RESULT_OK) {
            String city = data.getStringExtra("location.city");
            double cityLat = data.getDoubleExtra("location.latitude", 0);
            double cityLong = data.getDoubleExtra("location.longitude", 0);
            // Missing extras default to 0, so a result without coordinates fails this check and
            // the current list stays; zero or negative latitude or longitude is skipped too.
            if (cityLat > 0 && cityLong > 0) {
                stores.clear();
                adapter = new OfflineStoreAdapter(getActivity(),R.layout.offline_store_item,stores, productDetail);
                listView.setAdapter(adapter);
                loadingBarHolder.showLoading();
                if(productDetail != null){
                    // City takes name, longitude, then latitude, matching the
                    // longitude-then-latitude order given to the scroll listener.
                    new OfflineStoreListTask(productDetail.productId, productDetail.categoryId, productDetail.brandName, new City(city,cityLong,cityLat), 0, 20, getActivity()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
                    scrollListener = new OfflineStoreScrollListener(productDetail.productId,productDetail.categoryId,productDetail.brandName,cityLong, cityLat, city,getActivity());
                }
                // With productDetail null, scrollListener is null or still the previous locality's
                // listener.
                listView.setOnScrollListener(scrollListener);
            }
        }
    }


    @Produce
    public void onAsyncTaskResult(OfflineStoreListAvailableEvent event){
        if(productDetail != null) {
            // A null event or one for another product id counts as no result: paging stops and the
            // list is cleared but left visible.
            if (event == null || event.modelId != productDetail.productId) {
                if(event != null){
                    cityName = event.cityName;
                }
                else{
                    cityName = null;
                }
                canLoadMore = false;
                resetList(false);
            } else if (event.stores.size() > 0) {
                cityName = event.cityName;
                stores.addAll(event.stores);
                showStores();
            } else {
                loadingMoreLayout.setVisibility(View.GONE);
                cityName = event.cityName;
                canLoadMore = false;
                resetList(false);
            }
        }
        else{
            // Without a product, the list is hidden and loses its scroll listener only while
            // canLoadMore is still true.
            resetList(canLoadMore);
        }
    }

    public static OfflineDealersFragment newInstance() {
        OfflineDealersFragment fragment = new OfflineDealersFragment();

        return fragment;
    }

    public OfflineDealersFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Needs a DetailPageResponse in the session under this activity's key; a missing entry
        // makes response null and the next line throws.
        DetailPageResponse response = (DetailPageResponse)SessionStore.getInstance().get(SessionStore.getKey(getActivity()));
        productDetail = response.getOverviewSpecProductDetail();
        // Registered before any view exists, so resetList and showStores check view fields for
        // null.
        AppBus.getInstance().register(this);
        // The host must be an NMobFragmentActivity or this cast throws ClassCastException.
        activity = (NMobFragmentActivity)getActivity();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.offline_dealers, container, false);
        // Must run before any injected field below is used.
        ButterKnife.inject(this, view);
        adapter = new OfflineStoreAdapter(getActivity(),R.layout.offline_store_item,stores, productDetail);
        listView.setAdapter(adapter);
        txtNoData.setVisibility(View.VISIBLE);
       loadingBarHolder= (new LoadingBarAndErrorHolder(listView, view));
        loadingBarHolder.setEmptyMessage("Sorry No Dealers Found");
        // stores is never null, so this runs when it is empty, as on first creation; a rebuilt
        // view whose stores still hold results takes the else branch and shows them with no new
        // request.
        if(productDetail != null && (stores == null || stores.size() == 0)) {
            City defaultCity = UserInfoUtils.savedCity;
            // The saved city is used only when both coordinates are positive; otherwise the device
            // location is tried, and if that is not positive either, no request is made.
            if (!(defaultCity != null && defaultCity.latitude > 0 && defaultCity.longitude > 0)) {
                LocationFinder locationFinder = new LocationFinder(getActivity());
                if (locationFinder.getLatitude() > 0 && locationFinder.getLongitude() > 0) {
                    // No city name exists for a device location, so null is passed and the label
                    // is not set here.
                    new OfflineStoreListTask(productDetail.productId, productDetail.categoryId, productDetail.brandName, new City(null,locationFinder.longitude,locationFinder.latitude), getActivity()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
                }
            } else {
                if(defaultCity.name != null){
                    textViewPickLocality.setText(getResources().getString(R.string.store_in) + " " + UserInfoUtils.savedCity.name);
                    txtNoData.setVisibility(View.GONE);
                }
                new OfflineStoreListTask(productDetail.productId, productDetail.categoryId, productDetail.brandName, UserInfoUtils.savedCity, getActivity()).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
            }
        }else{
            // The footer is hidden before showStores redraws the kept results.
            adapter.showLoadingFooter= false;
            showStores();
        }
        try {
            AnalyticsTracker.trackPreferenceEvent("Offline-dealers-view", null);
            // If trackPreferenceEvent throws, this feature check is skipped and the picker row
            // stays; any exception is swallowed so the view is still returned.
            if (!getActivity().getPackageManager().hasSystemFeature(PackageManager.FEATURE_LOCATION)) {
                llPickLocality.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {}
        return view;
    }



    /**
     * getView and onViewStateRestored only delegate; the list survives a rebuilt view through the
     * stores field, not the Bundle.
     */
    @Override
    public View getView() {
        return super.getView();
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
    }
}
