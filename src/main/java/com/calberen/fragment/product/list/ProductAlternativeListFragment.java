/*
 * Lists alternative products for a product detail screen. newInstance puts the product list into
 * the arguments, and onCreate reads it back into productItems. onCreateView builds a
 * BaseProductListAdapter over that same list, with the detail activity's two ad views as top and
 * middle views, a divider and a vertical layout. A tap sends analytics and opens the item's
 * endpoint, with shared element options when available. A CompareDataChangedEvent makes the
 * adapter redraw.
 */
package com.calberen.fragment.product.list;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.event.AppBus;
import com.calberen.event.compare.CompareDataChangedEvent;
import com.calberen.holder.LoadingBarAndErrorHolder;
import com.calberen.holder.product.ProductListItemHolder;
import com.calberen.response.page.detail.comp.CampaignSpecProductDetail;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AppCollectionUtils;

import java.util.ArrayList;

import app.ui.decoration.FeedDividerDecoration;

import app.event.bus.Produce;

import base.BaseFragment;

/**
 * A simple {@link Fragment} subclass.
 */
public class ProductAlternativeListFragment extends BaseFragment {

    /**
     * Stored under "product.list", the key onCreate reads back.
     */
    public static ProductAlternativeListFragment newInstance(ArrayList<CampaignSpecProductDetail> productItems){
        ProductAlternativeListFragment pageListFragment = new ProductAlternativeListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("product.list", productItems);
        pageListFragment.setArguments(bundle);
        return pageListFragment;
    }

    /**
     * Replaced in onCreate before the adapter is built. The adapter and the click handler both
     * read this same list.
     */
    public ArrayList<OverviewSpecProductDetail> productItems = new ArrayList<OverviewSpecProductDetail>();
    @InjectView(R.id.lv_mobile_list_fragment) RecyclerView productListView;
    private BaseProductListAdapter adapter;
    LoadingBarAndErrorHolder loadingHolder;


    public ProductAlternativeListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            productItems = getArguments().getParcelableArrayList("product.list");
        }
        // Falls back to an empty list so the adapter and the emptiness check never get null.
        if(productItems == null) {
            productItems = new ArrayList<OverviewSpecProductDetail>();
        }
        // Paired with the unregister in onDestroy, so events reach this fragment for its whole
        // lifetime.
        AppBus.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.product_generic_list_fragment, container, false);
        ButterKnife.inject(this, view);
        View leadingView = null;
        View trailingView = null;
        if ( getActivity() instanceof ProductDetailActivity) {
            leadingView =  ((ProductDetailActivity)getActivity()).getAlternativesAfter2AdView();
            trailingView = ((ProductDetailActivity)getActivity()).getAlternativesAfter6AdView();
        }
        loadingHolder = new LoadingBarAndErrorHolder(productListView, view);
        loadingHolder.setEmptyMessage("Sorry No Product Found");
        // Hidden here; the loading bar comes back only in the empty-list branch at the end.
        loadingHolder.hideLoadingAndError();
        adapter = new BaseProductListAdapter(getActivity(), R.layout.mobile_list_item, productItems, "detail-alternatives", "Details Alternative Compare");
        // No footer, ratings or rank; price and badge are shown.
        adapter.hasFooter = false;
        adapter.setShowRatings(false);
        adapter.setShowPrice(true);
        adapter.setShowBadge(true);
        adapter.setShowRank(false);
        // Both views are null when the host is not ProductDetailActivity.
        adapter.setTopView(leadingView);
        adapter.setMiddleView(trailingView);
        FeedDividerDecoration itemDecoration = new FeedDividerDecoration(getResources().getDrawable(R.drawable.finder_divider));
        itemDecoration.setDividerEnabled(true);
        itemDecoration.setTopDividerEnabled(true);
        // Dividers are drawn, including the top one, and the first item is not skipped.
        itemDecoration.setSkipFirstItem(false);
        productListView.addItemDecoration(itemDecoration);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        productListView.setLayoutManager(layoutManager);
        productListView.setAdapter(adapter);
        // Replaces the list's layout params with match-parent size and zero margins.
        LinearLayout.LayoutParams params=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT);
        params.setMargins(0, 0, 0, 0);
        productListView.setLayoutParams(params);

        adapter.setItemClickListener(new BaseProductListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, RecyclerView.ViewHolder viewHolder)
            {
                // Taps on a null entry do nothing.
                if(productItems.get(position) != null){

                    // Analytics failures are swallowed so they never block the navigation below.
                    try{
                        AnalyticsHelper.sendEvent("alternatives", null, null, 1L);
                    } catch (Exception e){
                        //ignore
                    }

                    Bundle options = null;
                    // options stays null unless the holder is a ProductListItemHolder.
                    if(viewHolder instanceof  ProductListItemHolder)
                    {
                        // The cast requires the host to be an NMobFragmentActivity.
                        options = ((ProductListItemHolder)viewHolder).buildSharedElementBundle((NMobFragmentActivity)getActivity(), productItems.get(position));
                    }
                    // Opens the tapped item's endPoint, passing the shared element options built
                    // above.
                    ActivityUtils.loadActivityByTypeWithAnimation(3, productItems.get(position).endPoint, null, null, getActivity(), options);
                }
            }
        });
        // A tracking failure is ignored so it cannot stop the view from being returned.
        try{
            AnalyticsTracker.trackPreferenceEvent("Alternatives-view", null);
        } catch (Exception e){
            //ignore
        }
        // With no items the list is hidden and the loading bar is shown, and no code here brings
        // the list back.
        if(AppCollectionUtils.isEmpty(productItems)){
            productListView.setVisibility(View.GONE);
            loadingHolder.showLoading();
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
        // adapter is set in onCreateView, which runs before onResume.
        adapter.notifyDataSetChanged();
        super.onResume();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Produce
    public void onAsyncTaskResult(CompareDataChangedEvent compareDataChangedEvent) {
        // Every item is re-bound so the rows reflect the changed compare data.
        adapter.notifyDataSetChanged();
    }

}
