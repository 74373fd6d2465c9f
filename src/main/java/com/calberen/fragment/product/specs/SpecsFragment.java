/*
 * Shows a product's spec groups as a vertical stack of child fragments, with banner ads and extra
 * header fragments placed between them. onCreate reads the DetailPageResponse for the current
 * activity from SessionStore, and onCreateView binds views, registers on the bus and calls
 * populateFragments. If the spec groups are still missing, a progress bar shows until a
 * DetailPageOtherSectionsDataAvailableEvent for this activity's endpoint supplies them and
 * populates again. Children are added only once, since populateFragments returns early when the
 * child manager already holds fragments.
 */
package com.calberen.fragment.product.specs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsTracker;

import app.banner.BannerFragment2;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.event.AppBus;
import com.calberen.event.product.DetailPageOtherSectionsDataAvailableEvent;
import com.calberen.response.ServerVariableResponse;
import com.calberen.response.page.detail.DetailPageResponse;
import com.calberen.response.page.detail.spec.SpecGroup;
import com.calberen.response.page.header.BaseHeader;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.app.AppUtils;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

import base.BaseFragment;

import session.SessionStore;

import app.event.bus.Produce;

public class SpecsFragment extends BaseFragment {
    /**
     * null means data has not arrived yet; populateFragments shows the progress bar in that case.
     */
    private ArrayList<SpecGroup> specGroups;
    private DetailPageResponse detailPageResponse;

    @InjectView(R.id.progress_bar)
    LinearLayout progressBarLl;

    @InjectView(R.id.ll_specs_fragment)
    LinearLayout specsFragmentLl;

    private void populateFragments() {
        // The view is null until ButterKnife.inject runs in onCreateView, so an earlier call does
        // nothing.
        if (specsFragmentLl != null) {
            if (specGroups != null) {
                specsFragmentLl.setVisibility(View.VISIBLE);
                progressBarLl.setVisibility(View.GONE);
                FragmentManager fragmentManager = getChildFragmentManager();
                // Makes repeated calls, from onCreateView and then from the bus event, add
                // children only once.
                if (fragmentManager.getFragments() != null && fragmentManager.getFragments().size() > 0) {
                    return;
                }
                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                View specsAfter3View = null;
                View specsAfter1View = null;
                View specsBottomView = null;

                // Banner views come only from ProductDetailActivity; under any other activity no
                // banners are added.
                if (getActivity() instanceof ProductDetailActivity) {
                    specsAfter3View = ((ProductDetailActivity) getActivity()).getSpecsAfter3AdView();
                    specsAfter1View = ((ProductDetailActivity) getActivity()).getSpecsAfter1AdView();
                    specsBottomView = ((ProductDetailActivity) getActivity()).getSpecsBottomAdView();
                }
                int count = 0;
                // A header is placed after the group at index count once its displayOrder is at
                // most count. Only the queue head is checked, so the headers are placed in list
                // order.
                ArrayDeque<BaseHeader> specsHeaders = new ArrayDeque<>(AppUtils.getHeadersList(detailPageResponse.getSpecsHeadersDto()));
                List<String> popupSections = detailPageResponse.getShowSpecsScorePopup();

                // Example with five groups, headers of order 0 and 2, and all ad views: G0, H0,
                // after1 banner, G1, G2, H2, after3 banner, G3, G4, leftover headers, bottom
                // banner.
                for (SpecGroup specGroup : specGroups) {
                    if (count == 1 && specsAfter1View != null) {
                        BannerFragment2 bannerFragment2 = BannerFragment2.create(specsAfter1View);
                        bannerFragment2.setShowPadding(false);
                        fragmentTransaction.add(R.id.ll_specs_fragment, bannerFragment2);
                    }
                    if (count == 3 && specsAfter3View != null) {
                        BannerFragment2 bannerFragment2 = BannerFragment2.create(specsAfter3View);
                        bannerFragment2.setShowPadding(false);
                        fragmentTransaction.add(R.id.ll_specs_fragment, bannerFragment2);
                    }
                    SpecsGroupFragment specsGroupFragment = new SpecsGroupFragment();
                    ServerVariableResponse serverVariableResponse = ServerVariableUtils.serverVariableResponse;
                    // The reference comparison enables error reporting only on the last group, and
                    // only when server variables are loaded with the flag set.
                    if (serverVariableResponse != null && serverVariableResponse.showErrorReporting && specGroup == specGroups.get(specGroups.size() - 1)) {
                        specsGroupFragment.setReportErrorEnabled(true);
                    }
                    specsGroupFragment.setSpecGroupData(specGroup, detailPageResponse.getOverviewSpecProductDetail().galleryEndPoint, detailPageResponse.getOverviewSpecProductDetail(), detailPageResponse.getQuestionsListResponse() != null ? detailPageResponse.getQuestionsListResponse().getTag() : null);
                    // When the popup list is empty the setter is not called, so the child keeps
                    // its own default; otherwise the display name must appear in the list exactly.
                    if (AppCollectionUtils.isNotEmpty(popupSections)) {
                        specsGroupFragment.setPopupEnabled(popupSections.contains(specGroup.getDisplayName()));
                    }
                    fragmentTransaction.add(R.id.ll_specs_fragment, specsGroupFragment);
                    while (specsHeaders.peek() != null && specsHeaders.peek().getDisplayOrder() <= count) {
                        BaseHeader baseHeader = specsHeaders.poll();
                        baseHeader.setProductTheme(true);
                        Fragment fragment = AppUtils.getHeaderFragment(baseHeader, getActivity());
                        if (fragment != null)
                            fragmentTransaction.add(R.id.ll_specs_fragment, fragment);
                    }
                    count++;
                }
                // Headers whose displayOrder is past the last group index end up after every
                // group.
                while (specsHeaders.peek() != null) {
                    BaseHeader baseHeader = specsHeaders.poll();
                    baseHeader.setProductTheme(true);
                    Fragment fragment = AppUtils.getHeaderFragment(baseHeader, getActivity());
                    if (fragment != null)
                        fragmentTransaction.add(R.id.ll_specs_fragment, fragment);
                }

                if (specsBottomView != null) {
                    BannerFragment2 bannerFragment2 = BannerFragment2.create(specsBottomView);
                    bannerFragment2.setShowPadding(false);
                    fragmentTransaction.add(R.id.ll_specs_fragment, bannerFragment2);
                }
                // Allowing state loss lets the commit run even after state has been saved, which
                // can happen when this runs from a bus event.
                fragmentTransaction.commitAllowingStateLoss();
            } else {
                specsFragmentLl.setVisibility(View.GONE);
                progressBarLl.setVisibility(View.VISIBLE);
            }
        }
    }

    @Produce
    public void onAsyncTaskResult(DetailPageOtherSectionsDataAvailableEvent overviewSpecAvailableEvent) {
        // Only events for this activity's endpoint (case-insensitive) are handled; the cast
        // requires the host to be an NMobFragmentActivity.
        if (overviewSpecAvailableEvent != null && overviewSpecAvailableEvent.getDetailPageResponse() != null && overviewSpecAvailableEvent.getEndPoint().equalsIgnoreCase(((NMobFragmentActivity) getActivity()).getEndPoint())) {
            // Fills the stored response's groups only when they are empty, never overwriting
            // existing ones.
            if (detailPageResponse != null && AppCollectionUtils.isEmpty(detailPageResponse.getSpecGroups())) {
                detailPageResponse.setSpecGroups(overviewSpecAvailableEvent.getDetailPageResponse().getSpecGroups());
            }
            if (specGroups == null) {
                specGroups = overviewSpecAvailableEvent.getDetailPageResponse().getSpecGroups();
            }
            populateFragments();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        detailPageResponse = (DetailPageResponse) (SessionStore.getInstance().get(SessionStore.getKey(getActivity())));
        // Reads the same session entry again; null groups here lead to the progress bar until the
        // event arrives.
        specGroups = ((DetailPageResponse) (SessionStore.getInstance().get(SessionStore.getKey(getActivity())))).getSpecGroups();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.specs_fragment, container, false);

        ButterKnife.inject(this, view);
        // Registration comes after inject so that a delivered event finds the views bound.
        AppBus.getInstance().register(this);
        populateFragments();
        // A failure in analytics tracking is swallowed so it cannot stop the view from being
        // created.
        try {
            AnalyticsTracker.trackPreferenceEvent("Specs-view", null);
        } catch (Exception e) {
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in onCreateView.
        AppBus.getInstance().unregister(this);
    }

    /**
     * Takes no arguments; all data comes from SessionStore and bus events.
     */
    public static SpecsFragment newInstance() {
        SpecsFragment fragment = new SpecsFragment();
        return fragment;
    }
}
