/*
 * Shows a paged list of deals for one BasePageTab, fed by DealItemsAvailableEvent results from the
 * app event bus. onCreate reads the tab from the "deal.tab" argument and registers on the bus;
 * onDestroy unregisters. onCreateView sets up the list and divider decoration. It starts a
 * LoadMoreTask for the tab's endpoint and category id when nothing is loaded and no error is
 * shown, and sets a DealScrollListener for further pages. Events are matched by categoryId and
 * append to dealItems, the list the adapter is built on.
 */
package com.calberen.fragment.deal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import dealtask.LoadMoreTask;

import com.calberen.R;
import com.calberen.event.AppBus;
import com.calberen.event.deal.DealItemsAvailableEvent;
import com.calberen.holder.LoadingBarAndErrorHolder;
import com.calberen.response.page.content.comp.BasePageTab;
import com.calberen.response.page.header.item.DealsHeaderItem;
import com.calberen.utils.NMobThreadPool;

import java.util.ArrayList;

import app.ui.decoration.FeedDividerDecoration;

import app.deals.DealsAdapter;

import dealscroll.DealScrollListener;

import base.BaseFragment;

import app.event.bus.Subscribe;

public class DealFragment extends BaseFragment {

    @InjectView(R.id.lv_deal_fragment)
    RecyclerView dealsListView;

    private DealsAdapter adapter;
    private BasePageTab tab;

    LinearLayoutManager layoutManager;

    /**
     * Kept across view recreation because it belongs to the fragment instance; a non-empty list
     * skips the initial fetch.
     */
    private ArrayList<DealsHeaderItem> dealItems = new ArrayList<DealsHeaderItem>();
    LoadingBarAndErrorHolder loadingHolder;

    public static DealFragment newInstance(BasePageTab tab) {
        DealFragment fragment = new DealFragment();
        Bundle args = new Bundle();
        args.putParcelable("deal.tab", tab);
        fragment.setArguments(args);
        return fragment;
    }

    @Subscribe
    public void onAsyncTaskResult(final DealItemsAvailableEvent event) {
        if (null != event) {
            // Events are matched to this tab by categoryId, not by label as in the content list.
            if (tab.categoryId == event.categoryId) {
                if (null != event.dealsHeaderItemList && event.dealsHeaderItemList.size() > 0) {
                    loadingHolder.hideLoadingAndError();
                    dealItems.addAll(event.dealsHeaderItemList);
                    adapter.notifyDataSetChanged();

                } else {
                    // A null or empty page calls showEmptyState whatever dealItems already holds;
                    // no check is made on earlier pages here.
                    loadingHolder.showEmptyState();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            tab = getArguments().getParcelable("deal.tab");

        }

        AppBus.getInstance().register(this);

    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.deal_fragment, container, false);
        ButterKnife.inject(this, v);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        dealsListView.setLayoutManager(layoutManager);

        FeedDividerDecoration decoration = new FeedDividerDecoration(getResources().getDrawable(R.drawable.generic_line_divider));
        decoration.setSkipFirstItem(false);
        // Adds a top divider plus extra top spacing of small_medium_padding pixels above the
        // items.
        decoration.setTopExtra(getResources().getDimensionPixelSize(R.dimen.small_medium_padding));
        decoration.setTopDividerEnabled(true);
        decoration.setDividerEnabled(true);
        dealsListView.addItemDecoration(decoration);
        loadingHolder = new LoadingBarAndErrorHolder(dealsListView, v);
        loadingHolder.setEmptyMessage("Sorry No Deals Found");

        // The initial fetch runs only when nothing has loaded yet and no error is showing.
        if (dealItems.size() == 0 && !loadingHolder.errorShown) {
            new LoadMoreTask(tab.apiEndPoint, tab.categoryId).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
        } else {
            loadingHolder.hideLoadingAndError();
        }

        // The adapter wraps dealItems itself, so addAll in the event handler shows up after
        // notifyDataSetChanged.
        adapter = new DealsAdapter(getActivity(), R.id.tv_deal_list_item_title, dealItems);
        dealsListView.setAdapter(adapter);
        DealScrollListener scrollListener = new DealScrollListener(tab.apiEndPoint, tab.categoryId);
        // setOnScrollListener keeps a single listener, replacing any set earlier on this
        // RecyclerView.
        dealsListView.setOnScrollListener(scrollListener);
        return v;
    }

    @Override
    public void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }
}
