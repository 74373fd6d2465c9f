/*
 * Shows a fixed product list handed over in the arguments Bundle, with no paging and no network
 * loading. newInstance stores the list under product.list; onCreate reads it back and builds a
 * footerless adapter around it. onCreateView then shows either the empty message or the list, and
 * opens a product's detail on click. The fragment is registered on the app bus from onCreate to
 * onDestroy only to redraw rows when compare data changes.
 */
package com.calberen.fragment.product.list;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.event.AppBus;
import com.calberen.event.compare.CompareDataChangedEvent;
import com.calberen.holder.LoadingBarAndErrorHolder;
import com.calberen.holder.product.ProductListItemHolder;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.utils.ActivityUtils;

import java.util.ArrayList;

import app.event.bus.Produce;
import base.BaseFragment;

/**
 * Displays a fixed list of products passed in through the arguments.
 */
public class ProductSearchListFragment extends BaseFragment {

    /**
     * Null until ButterKnife.inject runs in onCreateView.
     */
    @InjectView(R.id.lv_mobile_list_fragment)
    RecyclerView productListView;

    private BaseProductListAdapter adapter;

    LoadingBarAndErrorHolder loadingHolder;

    /**
     * Replaced in onCreate by the list from the arguments, and the adapter holds that same list.
     */
    public ArrayList<OverviewSpecProductDetail> products = new ArrayList<>();

    public static ProductSearchListFragment newInstance(ArrayList<OverviewSpecProductDetail> products) {
        ProductSearchListFragment sli = new ProductSearchListFragment();
        Bundle bundle = new Bundle();
        // The list goes in as parcelables, so onCreate can read it back from the arguments by the
        // same key.
        bundle.putParcelableArrayList("product.list",products);
        sli.setArguments(bundle);
        return sli;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            products = getArguments().getParcelableArrayList("product.list");
        }
        // Passes product-search where ProductListFragment passes its GA event category.
        adapter = new BaseProductListAdapter(getActivity(),R.layout.mobile_list_item,products,"product-search",null);

        // No footer, since this list never loads further pages.
        adapter.hasFooter = false;
        AppBus.getInstance().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.product_generic_list_fragment, container, false);
        ButterKnife.inject(this, view);
        loadingHolder = new LoadingBarAndErrorHolder(productListView,view);
        loadingHolder.setEmptyMessage("Sorry No Product Found");
        productListView.setAdapter(adapter);

        // With no products the empty message is shown rather than a loading bar, as nothing else
        // will fill the list.
        if (products.size() == 0) {
            loadingHolder.showEmptyState();
        } else {
            loadingHolder.hideLoadingAndError();
        }
        adapter.setItemClickListener(new BaseProductListAdapter.ItemClickListener() {
            @Override
            public void onItemClick(int position, RecyclerView.ViewHolder holder) {
                // Opens the product's detail, with shared-element data only when the holder is a
                // product item holder.
                if (products.get(position) != null) {
                    Bundle b = null;
                    if(holder instanceof ProductListItemHolder) {
                        ProductListItemHolder itemHolder = (ProductListItemHolder) holder;
                        b = itemHolder.buildSharedElementBundle((NMobFragmentActivity) getActivity(),products.get(position));
                    }
                    ActivityUtils.loadActivityByTypeWithAnimation(3, products.get(position).endPoint, null, null, getActivity(),b);
                }
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        AppBus.getInstance().unregister(this);

        super.onDestroy();
    }
    @Produce
    public void onAsyncTaskResult(final CompareDataChangedEvent event){
        // Rebinds rows so compare state drawn by the adapter follows the change.
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

}
