/*
 * Loads competitor sections for the current product and lays them out as child fragments. onCreate
 * takes the DetailPageResponse from SessionStore and registers with AppBus. onCreateView binds the
 * container, picks up two ad views from ProductDetailActivity and starts a CompetitorLoadTask. The
 * task carries this instance's random requestCode. onAsyncTaskResult accepts only a
 * CompetitorsAvailableEvent with the same code, stores its HeadersDto and calls renderHeaders.
 * renderHeaders adds one fragment per header, with the ad banners placed between them.
 */
package com.calberen.fragment.product.competitors;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.calberen.R;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.event.AppBus;
import com.calberen.event.product.competitor.CompetitorsAvailableEvent;
import com.calberen.holder.LoadingBarAndErrorHolder;
import com.calberen.response.page.detail.DetailPageResponse;
import com.calberen.response.page.header.BaseHeader;
import com.calberen.response.page.header.HeadersDto;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayList;
import java.util.Random;

import app.banner.BannerFragment2;

import base.BaseFragment;

import session.SessionStore;

import app.event.bus.Produce;

import competitor.CompetitorLoadTask;

public class ProductCompetitorsFragment extends BaseFragment {

    private HeadersDto headersDto = null;
    @InjectView(R.id.headers_container) LinearLayout competitorSectionsContainer;
    LoadingBarAndErrorHolder loadingHolder;
    private DetailPageResponse detailResponse;
    /**
     * Random per instance and passed to the load task. A result event whose code differs, for
     * example one meant for another open instance, is ignored.
     */
    private int requestCode = new Random().nextInt();
    /**
     * Both stay null unless the host is ProductDetailActivity, and then no banners are inserted.
     */
    private View leadingView = null;
    private View trailingView = null;

    public ProductCompetitorsFragment() {
    }

    public static ProductCompetitorsFragment newInstance() {
        ProductCompetitorsFragment fragment = new ProductCompetitorsFragment();
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void loadCompetitors() {
        // Without a detail response or overview spec nothing loads and the loading bar is never
        // shown.
        if(detailResponse != null && detailResponse.getOverviewSpecProductDetail() != null) {
            // The narrowing cast to short keeps only the low 16 bits of categoryId.
            CompetitorLoadTask competitorLoadTask = new CompetitorLoadTask(getActivity(), (short)detailResponse.getOverviewSpecProductDetail().categoryId, detailResponse.getOverviewSpecProductDetail().productId, requestCode);
            competitorLoadTask.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
            // loadingHolder is already set here, because this is only called from onCreateView
            // after the holder is built.
            loadingHolder.showLoading();
        }
    }

    private void renderHeaders(){
        // Loading is hidden before the guard, so the indicator also goes away when rendering bails
        // out.
        loadingHolder.hideLoadingAndError();
        if(headersDto == null || getActivity() == null || competitorSectionsContainer == null) return;
        competitorSectionsContainer.removeAllViews();
        // Runs any child transactions still queued from earlier commits now, before this pass
        // queues new ones into the cleared container.
        getChildFragmentManager().executePendingTransactions();
        ArrayList<BaseHeader> headersList = AppUtils.getHeadersList(headersDto);
        if(AppCollectionUtils.isNotEmpty(headersList)){
            // Transactions are committed in loop order. With seven headers the result is h0, h1,
            // leading banner, h2 to h5, trailing banner, h6. Fewer than two headers means no
            // banner at all; fewer than six means no trailing banner.
            for(int i = 0 ; i < headersList.size() ; i++){
                BaseHeader baseHeader = headersList.get(i);
                Fragment headerFragment = AppUtils.getHeaderFragment(baseHeader, getActivity());
                if (headerFragment != null) {
                    getChildFragmentManager().beginTransaction().add(R.id.headers_container, headerFragment).commit();
                }
                // This check does not depend on headerFragment, so the banner is still added when
                // header 1 had no fragment.
                if(i == 1 && leadingView != null ) {
                    getChildFragmentManager().beginTransaction().add(R.id.headers_container, BannerFragment2.create(leadingView)).commit();
                }
                if(i == 5 && trailingView!= null) {
                    getChildFragmentManager().beginTransaction().add(R.id.headers_container, BannerFragment2.create(trailingView)).commit();
                }
            }
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_competitors, container, false);
        ButterKnife.inject(this, view);
        // The ad views come only from ProductDetailActivity; other hosts get a plain list of
        // headers.
        if ( getActivity() instanceof ProductDetailActivity) {
            leadingView =  ((ProductDetailActivity)getActivity()).getAlternativesAfter2AdView();
            trailingView = ((ProductDetailActivity)getActivity()).getAlternativesAfter6AdView();
        }
        loadingHolder = new LoadingBarAndErrorHolder(competitorSectionsContainer, view);
        loadingHolder.setEmptyMessage("Sorry No Product Found");
        // A load starts only while no headers have arrived for this instance.
        if(headersDto == null) {
            loadCompetitors();
        } else {
            loadingHolder.hideLoadingAndError();
        }
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailResponse = (DetailPageResponse) SessionStore.getInstance().get(SessionStore.getKey(getActivity()));
        // Registered for the whole fragment lifetime, matched by the unregister in onDestroy.
        AppBus.getInstance().register(this);
    }

    @Override
    public void onDestroy() {
        AppBus.getInstance().unregister(this);
        super.onDestroy();
    }

    @Produce
    public void onAsyncTaskResult(CompetitorsAvailableEvent competitorsAvailableEvent) {
        // Ignores null events, missing responses or headers, results for another requestCode, and
        // events that arrive before the view is bound.
        if(competitorsAvailableEvent == null || competitorsAvailableEvent.getCompetitorResponse() == null || competitorsAvailableEvent.getRequestCode() != requestCode || competitorsAvailableEvent.getCompetitorResponse().getHeadersDto() == null
                || competitorSectionsContainer == null)
            return;
        headersDto = competitorsAvailableEvent.getCompetitorResponse().getHeadersDto();
        renderHeaders();
    }


}
