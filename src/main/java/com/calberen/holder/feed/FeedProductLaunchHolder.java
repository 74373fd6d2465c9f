/*
 * Shows a product-launch alert in a feed row by reusing the product-list item holder on the same
 * view, and opens the product's end point on tap. The constructor wraps itemView in a
 * DefaultProductListItemHolder with its extra controls switched off; bind hands it the alert's
 * product detail, hides its notify button and installs one click listener on the view-all label
 * and the row container. The listener logs two analytics events and, where possible, asks the
 * product holder for a shared-element bundle before launching.
 */
package com.calberen.holder.feed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.holder.product.defaultList.DefaultProductListItemHolder;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.app.AppUtils;

import java.util.HashMap;
import java.util.Map;

public class FeedProductLaunchHolder extends FeedBaseHolder {

    DefaultProductListItemHolder productHolder;

    @InjectView(R.id.view_all_btn)
    LinearLayout viewAllBtn;
    @InjectView(R.id.view_all_btn_tv)
    TextView viewAllBtnTv;
    @InjectView(R.id.product_item)
    CardView productItemCv;

    public FeedProductLaunchHolder(View itemView) {
        super(itemView);
        viewAllBtnTv.setTypeface(FontUtils.getRobotoMediumFont());
        productHolder = new DefaultProductListItemHolder(itemView, null, null);
        // These switches are set once here and bind in this class never touches them again, so
        // every launch row keeps rank, views, options, discard, divider, compare and spec score
        // turned off.
        productHolder.setRank(false, 0);
        productHolder.setShowViews(false);
        productHolder.setShowOptions(false);
        productHolder.setShowDiscard(false);
        productHolder.setShowDivider(false);
        productHolder.setShowCompare(false);
        productHolder.setShowSpecScore(false);
    }

    @Override
    public void bind(final Context context, final FeedHeaderItem item, View campaignView) {
        super.bind(context, item, campaignView);
        productItemCv.setCardElevation(0);
        if (item.getLauchAlert() != null) {
            productHolder.bind(context, item.getLauchAlert().getOverviewSpecProductDetail(), false);
            // Runs after bind, so this hide is the last change to the notify button on each
            // bind.
            productHolder.getNotifyBtn().setVisibility(View.GONE);

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both the detail and its endPoint are read from item at tap time; if either
                    // is null the tap does nothing, not even logging.
                    if (item.getLauchAlert().getOverviewSpecProductDetail() != null && item.getLauchAlert().getOverviewSpecProductDetail().endPoint != null) {

                        String rowLabelforSelection = null;

                        // Identity comparison picks the analytics action: the row container
                        // reports "feeddetail", the view-all label "feedCTAbutton".
                        if (view == feedContainer) {
                            rowLabelforSelection = "feeddetail";
                        } else {
                            rowLabelforSelection = "feedCTAbutton";
                        }

                        // Each analytics call has its own try, so an exception in one neither
                        // skips the other nor blocks the launch below.
                        try {
                            AnalyticsHelper.sendEvent(getSourceName(), rowLabelforSelection, getTrackingLabel(), 1l);
                        } catch (Exception e) {

                        }

                        try {
                            Map map = new HashMap();
                            map.put("action", rowLabelforSelection);
                            map.put("label", getTrackingLabel());
                            AnalyticsTracker.track2(getSourceName(), map);
                        } catch (Exception e) {

                        }

                        Bundle extras = null;
                        // Unlike the price-drop row there is no isMaterialDesignReady check here,
                        // and the transition bundle is built by productHolder from the same
                        // product detail.
                        if (AppUtils.isLolipopAndAbove() && context instanceof NMobFragmentActivity) {
                            extras = productHolder.buildSharedElementBundle((NMobFragmentActivity) context, item.getLauchAlert().getOverviewSpecProductDetail());
                        }

                        ActivityUtils.loadActivityByTypeWithAnimation(3,
                                item.getLauchAlert().getOverviewSpecProductDetail().endPoint, null, null, context, extras);

                    }

                }
            };

            // The listener goes on viewAllBtnTv, the text inside the button, rather than on
            // viewAllBtn itself.
            viewAllBtnTv.setOnClickListener(onClickListener);
            feedContainer.setOnClickListener(onClickListener);
        } else {
            viewAllBtnTv.setOnClickListener(null);
        }
    }
}
