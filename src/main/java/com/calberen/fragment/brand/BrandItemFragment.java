/*
 * Shows one brand header item as a clickable thumbnail. The factory puts the BrandHeaderItem in
 * the arguments, onCreate reads it, and onCreateView loads the thumbnail and wires a click
 * handler. The click opens the item's target activity and, for items with campaign data, fires
 * tracking. Layout mode and item position are plain fields, not arguments, so they must be set
 * before the view is created or clicked.
 */
package com.calberen.fragment.brand;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.response.page.header.item.BrandHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.campaign.CampaignUtils;
import com.calberen.utils.image.PicassoUtils;

import services.ServiceLocator;

import tracking.ImpressionTrackerImpl;

import java.util.HashMap;
import java.util.Map;

import base.BaseFragment;

public class BrandItemFragment extends BaseFragment {


    @InjectView(R.id.brand_item_img)
    ImageView brandItemImg;

    private BrandHeaderItem item = null;
    /**
     * Mode 1 removes the root view's padding; any other value, including the default 0, keeps the
     * padding from brand_item_layout.
     */
    private int layoutMode = 0;

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    /**
     * Appended after an underscore to the campaign id in analytics labels; for example, campaign
     * id "x" at position 2 gives "x_2".
     */
    private int itemPosition = 0;

    public static BrandItemFragment newInstanceForItem(BrandHeaderItem item) {
        BrandItemFragment fragment = new BrandItemFragment();
        Bundle args = new Bundle();
        args.putParcelable("brand_item", item);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on newInstanceForItem having been used: item is read here without a check and
        // then used directly in onCreateView.
        item = (BrandHeaderItem) getArguments().getParcelable("brand_item");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.brand_item_layout, container, false);
        ButterKnife.inject(this, rootView);
        if (layoutMode == 1) {
            rootView.setPadding(0, 0, 0, 0);
        }
        PicassoUtils.getInstance().loadImage(brandItemImg, item.getThumbImageUrl());

        brandItemImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityUtils.loadActivityByTypeWithAnimation(item.getActivityType(), item.getDetailApiEndPoint(), item.getTabParam(), item.getExtraParam(), getContext());

                if (item.getCampaignData() != null) {
                    ImpressionTrackerImpl impressionTracker = ServiceLocator.getInstance().get(ImpressionTrackerImpl.class);

                    impressionTracker.fireUrls(item.getCampaignData().getClickTrackingUrl());
                    impressionTracker.trackGaAction(item.getCampaignData().getGoogleCampaignId(), AppUtils.getGaEventCategory(getActivity()), item.getCampaignData().getGaActionClick(), null);

                    // Exceptions from the analytics calls are caught and ignored, so they cannot
                    // break the click; the click tracking URLs and the GA action above have
                    // already been sent.
                    try
                    {
                        // The same label goes to both trackers: sendEvent gets it as the label
                        // with value 1, and track2 gets it under "action" with the event name
                        // category:brandad.
                        AnalyticsHelper.sendEvent(CampaignUtils.getGaEventCategory(getActivity()), "brandad", item.getCampaignData().getGoogleCampaignId()+"_"+itemPosition, 1L);
                        Map<String, Object> parameterMap = new HashMap<>();
                        parameterMap.put("action", item.getCampaignData().getGoogleCampaignId() + "_" + itemPosition);
                        AnalyticsTracker.track2(CampaignUtils.getGaEventCategory(getActivity()) + ":" + "brandad", parameterMap);

                    }
                    catch(Exception e)
                    {

                    }

                }
            }
        });

        return rootView;
    }


    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
    }
}
