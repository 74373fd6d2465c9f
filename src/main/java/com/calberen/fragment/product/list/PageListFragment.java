/*
 * Shows a list of collection banners fetched from an endpoint. newInstance stores the endpoint and
 * a list id as arguments. onCreate reads them, starts a ProductListLoadTask and registers with
 * AppBus. onCreateView binds a BannerHeaderAdapter over the shared headerItems list, installs a
 * QueryTask scroll listener and opens the tapped item's screen. onAsyncTaskResult appends the
 * items carried by a BannerListAvailableEvent, or shows the empty state when there are none.
 */
package com.calberen.fragment.product.list;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.event.AppBus;
import com.calberen.event.banner.BannerListAvailableEvent;
import com.calberen.holder.LoadingBarAndErrorHolder;
import com.calberen.response.page.header.item.BannerHeaderItem;
import com.calberen.response.page.header.item.BaseHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.NMobThreadPool;

import java.util.ArrayList;

import app.banner2.BannerHeaderAdapter;

import app.event.bus.Produce;

import app.query.QueryTask;

import base.BaseFragment;

import pagelist.ProductListLoadTask;

public class PageListFragment extends BaseFragment {

    /**
     * These argument keys must match the ones read back in onCreate.
     */
    public static PageListFragment newInstance(String endPoint, String pageListId){
        PageListFragment pageListFragment = new PageListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("endPoint", endPoint);
        bundle.putString("product.list.id", pageListId);
        pageListFragment.setArguments(bundle);
        return pageListFragment;
    }

    private String endPoint;
    @InjectView(R.id.lv_page_list_fragment) public ListView pageListView;
    /**
     * Backs the adapter directly. Events only append to it and nothing clears it, so every
     * delivered batch accumulates.
     */
    public ArrayList<BannerHeaderItem> headerItems = new ArrayList<BannerHeaderItem>();
    private BannerHeaderAdapter adapter;
    private LoadingBarAndErrorHolder loadingHolder;

    public PageListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null){
            endPoint = getArguments().getString("endPoint");
            String listId = getArguments().getString("product.list.id");
            // Only endPoint gates the load; listId may be null.
            if(endPoint != null) {
                ProductListLoadTask pageListLoadTask = new ProductListLoadTask(endPoint, listId);
                pageListLoadTask.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
            }
            // Registration happens only when arguments are present.
            AppBus.getInstance().register(this);
        }
    }

    @Produce
    public void onAsyncTaskResult(BannerListAvailableEvent bannerLoadedEvent) {
        // A missing header or zero items switches to the empty state ("Sorry No Collections
        // Found") and keeps the current list.
        if(bannerLoadedEvent == null || bannerLoadedEvent.bannerHeader == null || bannerLoadedEvent.bannerHeader.headerItems == null || bannerLoadedEvent.bannerHeader.headerItems.size() <= 0) {
            loadingHolder.showEmptyState();
            return;
        }
        loadingHolder.hideLoadingAndError();
        if(bannerLoadedEvent.bannerHeader != null && bannerLoadedEvent.bannerHeader.headerItems != null && bannerLoadedEvent.bannerHeader.headerItems.size() > 0) {
            // Items are added to the end of the list; earlier ones are kept. The adapter is then
            // told to redraw.
            headerItems.addAll(bannerLoadedEvent.bannerHeader.headerItems);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.page_list_fragment, container, false);
        // Setup runs only while adapter is null, which means on the first view creation for this
        // instance.
        if(adapter == null) {
            ButterKnife.inject(this, view);
            loadingHolder = new LoadingBarAndErrorHolder(pageListView, view);
            loadingHolder.setEmptyMessage("Sorry No Collections Found");
            adapter = new BannerHeaderAdapter(getActivity(), R.layout.page_list_item, headerItems);
            pageListView.setAdapter(adapter);
            // The QueryTask built from the same endPoint receives every scroll of the list.
            pageListView.setOnScrollListener(new QueryTask(endPoint));
            pageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    // Position i indexes headerItems directly. pageId must be non-null for
                    // toString, and the item is cast to BaseHeaderItem to read detailApiEndPoint.
                    ActivityUtils.loadActivityByTypeWithAnimation(headerItems.get(i).getType(), ((BaseHeaderItem) headerItems.get(i)).detailApiEndPoint,
                            headerItems.get(i).pageId.toString(), getActivity());
                }
            });
        }
        return view;
    }

    @Override
    public void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws on return to the screen; adapter is null if no view was ever created.
        if(adapter != null)
            adapter.notifyDataSetChanged();
    }
}
