/*
 * Fills a horizontal product slider row from a list of ProductHeaderItem and routes taps on its
 * cards. bindSlider skips empty or already-bound lists and copies the items into the holder's own
 * list. It then sizes the list and posts a delayed runnable that either creates the
 * ProductSliderAdapter over that list or refreshes it. The click listener sends analytics chosen
 * by the host activity and fires campaign click tracking. It then builds a shared-element bundle
 * for activity type 3 cards and opens the item's activity.
 */
package com.calberen.holder.home.sliders;

import header.ProductSliderAdapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.brivetec.BriveTecActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.holder.home.ProductSliderViewItemHolder;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.header.item.ProductHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.AppCollectionUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.campaign.CampaignUtils;

import services.ServiceLocator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import tracking.ImpressionTrackerImpl;

import ui.widget.ScoreUtils;

public class ProductSliderListHolder extends BaseSliderListHolder {


    /**
     * bindSlider clears and refills this same list object instead of replacing it, and this is the
     * object the adapter receives when it is created.
     */
    private List<ProductHeaderItem> items = new LinkedList<>();
    /**
     * Stays null until the first posted update has run and created it.
     */
    private ProductSliderAdapter adapter = null;


    public ProductSliderListHolder(View itemView) {
        super(itemView);
    }

    public void bindSlider(final Context context, final List<ProductHeaderItem> headerItems, final String title, final String seeAllAction, final String detailAction) {
        // When AppCollectionUtils reports the list empty, the method returns and the row keeps
        // whatever it showed before.
        if (!AppCollectionUtils.isNotEmpty(headerItems)) {
            return;
        }
        // Skip rebinding when the same list is already shown
        if (itemView.getTag() == headerItems) {
            return;
        }
        // The tag records the bound list, so the next bind with the same list returns early.
        itemView.setTag(headerItems);
        // The base class binds these views as optional, but this method uses them without null
        // checks, so the product slider layout must contain all three.
        sliderTitle.setText(StringUtils.formatSpecialChars(title));

        seeAllBtn.setVisibility(View.GONE);

        // Fixes the list height at 241 dp, converted to pixels for this context, by editing the
        // existing layout params in place.
        sliderList.getLayoutParams().height = (int) ScoreUtils.dpToPx(241.0F, context);

        items.clear();
        items.addAll(headerItems);
        // The immediate notify keeps an existing adapter in step with the list that was just
        // cleared and refilled.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        // Cancels an update still queued from an earlier bind, so each holder has at most one
        // update pending.
        if (pendingUpdate != null) {
            sliderList.removeCallbacks(pendingUpdate);
        }

        // If a second bind arrives before the first runnable has run, adapter is still null; the
        // first runnable was cancelled above, and this new one creates the adapter instead.
        if (adapter == null) {
            pendingUpdate = new Runnable() {
                @Override
                public void run() {
                    if (sliderList != null) {
                        // The adapter is created on the UI thread after the delay, wrapping the
                        // holder's items list rather than headerItems.
                        adapter = new ProductSliderAdapter(context, R.layout.slider_item_mobile, items);
                        sliderList.setAdapter(adapter);
                    }
                }
            };
        } else {
            pendingUpdate = new Runnable() {
                @Override
                public void run() {
                    if (sliderList != null) {
                        // The adapter is read when the runnable runs, so this refreshes whichever
                        // adapter exists at that moment.
                        adapter.notifyDataSetChanged();
                        sliderList.requestLayout();
                    }
                }
            };
        }
        // Posting on the list view runs the update on the UI thread after updateDelayMs, which is
        // 200 ms.
        sliderList.postDelayed(pendingUpdate, updateDelayMs);

        // Each bind replaces the listener, which captures this call's headerItems, title and
        // actions.
        sliderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                ArrayList<OverviewSpecProductDetail> productDetails = new ArrayList<OverviewSpecProductDetail>();
                for (ProductHeaderItem item : headerItems) {
                    OverviewSpecProductDetail detail = new OverviewSpecProductDetail(item);
                    if (detail.displayName != null && detail.endPoint != null) {
                        productDetails.add(detail);
                    }
                }


                // position indexes headerItems directly; this matches what the list shows, because
                // items is refilled from the same list.
                ProductHeaderItem clickedItem = headerItems.get(position);
                Bundle bundle2 = null;
                try {
                    // ProductDetailActivity hosts with a detailAction log to the details-overview
                    // category, and BriveTecActivity hosts log the item title plus a ":listing"
                    // event. Every other host, including a ProductDetailActivity whose
                    // detailAction is null, logs an action of "me " followed by the formatted
                    // title.
                    if (context instanceof ProductDetailActivity && detailAction != null) {
                        AnalyticsHelper.sendEvent("details-overview", detailAction, AnalyticsHelper.buildHeaderKey(headerItems.get(position)), 1L);
                    } else if (context instanceof BriveTecActivity) {

                        AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(((Activity) context)), title, headerItems.get(position).getHeaderItemTitle(), 1L);
                        Map<String, Object> map = new HashMap<>();
                        map.put("action", headerItems.get(position).getHeaderItemTitle());
                        AnalyticsTracker.track2(CampaignUtils.getGaEventCategory(((Activity) context)) + ":listing", map);

                    } else {
                        String titleStr = "me " + StringUtils.formatSpecialChars(title);
                        AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory(((Activity) context)), titleStr, AnalyticsHelper.buildHeaderKey(headerItems.get(position)), 1L);
                        Map<String, Object> mapBus = new HashMap<>();
                        mapBus.put("action", titleStr);
                        mapBus.put("label", AnalyticsHelper.buildHeaderKey(headerItems.get(position)));
                        AnalyticsTracker.track2(AppUtils.getGaEventCategory(((Activity) context)), mapBus);
                    }

                    // Campaign items also fire their click-tracking URLs and GA click action. All
                    // of this sits inside the try, so an analytics failure is swallowed and
                    // navigation still happens.
                    if (headerItems.get(position).getCampaignData() != null) {
                        ImpressionTrackerImpl impressionTracker = ServiceLocator.getInstance().get(ImpressionTrackerImpl.class);
                        impressionTracker.fireUrls(headerItems.get(position).getCampaignData().getClickTrackingUrl());
                        impressionTracker.trackGaAction(headerItems.get(position).getCampaignData().getGoogleCampaignId(), AppUtils.getGaEventCategory(((Activity) context)), headerItems.get(position).getCampaignData().getGaActionClick(), null);
                        AnalyticsTracker.trackAction(AppUtils.getGaEventCategory(((Activity) context)), headerItems.get(position).getCampaignData().getGaActionClick(), null);
                    }
                } catch (Exception e) {
                }

                // The clicked card view carries its ProductSliderViewItemHolder as its tag. Only
                // activity type 3 builds a shared-element bundle, which requires context to be an
                // NMobFragmentActivity; otherwise bundle2 stays null.
                if (view.getTag() instanceof ProductSliderViewItemHolder) {
                    ProductSliderViewItemHolder holder = (ProductSliderViewItemHolder) view.getTag();
                    if (headerItems.get(position).getActivityType() == 3) {
                        bundle2 = holder.buildSharedElementBundle((NMobFragmentActivity) context, new OverviewSpecProductDetail(clickedItem));
                    }
                }

                // Opens the item's activity type with its detail API endpoint, passing the
                // transition bundle, which may be null.
                ActivityUtils.loadActivityByTypeWithAnimation(headerItems.get(position).getActivityType(),
                        headerItems.get(position).getDetailApiEndPoint(), null, null, context, bundle2);

            }
        });

    }
}
