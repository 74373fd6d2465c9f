/*
 * Shows one price-drop deal in a feed row and opens its target screen on tap. The constructor
 * styles the injected views once; bind fills name, old price, new price and percentage from the
 * item's PriceDrop, hiding each price part that is zero or less, and installs one click listener
 * on both the view-all button and the row container. On tap the listener logs the choice to two
 * analytics back ends, optionally prepares a shared-element transition carrying the image and a
 * product header, and then launches the drop's end point. Because the holder is reused across
 * rows, each bind builds a new listener around that row's drop.
 */
package com.calberen.holder.feed;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.response.feeds.PriceDrop;
import com.calberen.response.page.detail.comp.OverviewSpecProductDetail;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;
import com.calberen.view.StrikethroughTextview;

import transition.SharedElementBundle;

import java.util.HashMap;
import java.util.Map;

public class FeedPriceDropHolder extends FeedBaseHolder {

    @InjectView(R.id.tv_feed_deal)
    TextView name;
    @InjectView(R.id.tv_feed_deal_discounted_price)
    TextView latestPrice;
    @InjectView(R.id.tv_feed_deal_price)
    StrikethroughTextview savedPrice;
    @InjectView(R.id.tv_feed_deal_percentage_change)
    TextView percentageChange;
    @InjectView(R.id.iv_feed_deal)
    ImageView imageView;
    @InjectView(R.id.view_all_btn)
    LinearLayout viewAllBtn;
    @InjectView(R.id.view_all_btn_tv)
    TextView viewAllBtnTv;

    public FeedPriceDropHolder(View itemView) {
        super(itemView);
        // Must follow super(itemView), since setupTypefaces dereferences the injected view fields
        // and throws if any of them is still null.
        setupTypefaces();
    }

    private void setupTypefaces() {
        this.name.setTypeface(FontUtils.getRobotoRegularFont());
        this.savedPrice.setTypeface(FontUtils.getRobotoRegularFont());
        // The strike line colour comes from the application's resources rather than a row context,
        // so it is fixed once at construction.
        this.savedPrice.setStrikeThroughColor(NmobApplication.instance.getResources().getColor(R.color.feed_deal_price_color));
        this.latestPrice.setTypeface(FontUtils.getRobotoMediumFont());
        this.percentageChange.setTypeface(FontUtils.getRobotoRegularFont());
        this.viewAllBtnTv.setTypeface(FontUtils.getRobotoMediumFont());
    }

    @Override
    public void bind(final Context context, final FeedHeaderItem item, View campaignView) {
        super.bind(context, item, campaignView);

        // With no price drop, the texts, image and button listener left by an earlier bind on
        // this recycled row are cleared.
        if (item.getPriceDrop() != null) {

            final PriceDrop drop = item.getPriceDrop();

            PicassoUtils.getInstance().loadImage(imageView, drop.getImageUrl());

            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // Made visible again on every bind because a zero new price hides it below, and a
            // reused holder would otherwise keep it hidden.
            latestPrice.setVisibility(View.VISIBLE);

            if (drop.getProductName() != null) {
                name.setText(StringUtils.formatSpecialChars(drop.getProductName()));
            }

            if (drop.getOldPrice() > 0f) {
                savedPrice.setVisibility(View.VISIBLE);
                // Appending "" turns the number into its Java string form, e.g. 1299.0 becomes
                // "1299.0", and that string is what the formatter receives.
                savedPrice.setText(StringUtils.displayNumberInRupeesWithoutColor(drop.getOldPrice() + ""));
            } else {
                savedPrice.setVisibility(View.GONE);
            }

            if (drop.getNewPrice() > 0f) {
                latestPrice.setText(StringUtils.displayNumberInRupeesWithoutColor(drop.getNewPrice() + ""));
            } else {
                latestPrice.setVisibility(View.GONE);
            }

            if (drop.getDropPercentage() > 0f) {
                percentageChange.setVisibility(View.VISIBLE);
                // Math.round goes to the nearest whole number, e.g. 12.6 gives "13% off" and 12.4
                // gives "12% off"; a value such as 0.3 passes the > 0 check and shows "0% off".
                percentageChange.setText(Math.round(drop.getDropPercentage()) + "% off");
            } else {
                percentageChange.setVisibility(View.GONE);
            }

            // One listener serves both clickable views; it is created anew on each bind so it
            // captures this bind's drop, item and context.
            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A drop without an end point makes the tap do nothing at all, including no
                    // analytics.
                    if (drop.getEndPoint() != null) {

                        String rowLabelforSelection = null;

                        // Identity comparison picks the analytics action: the row container
                        // reports "feeddetail", anything else (the view-all button)
                        // "feedCTAbutton".
                        if (view == feedContainer) {
                            rowLabelforSelection = "feeddetail";
                        } else {
                            rowLabelforSelection = "feedCTAbutton";
                        }

                        // Each analytics call sits in its own try, so an exception in one neither
                        // skips the other nor stops the navigation below.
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
                        // The transition is prepared only when all three conditions hold;
                        // otherwise extras stays null and the screen opens without shared
                        // elements.
                        if (AppUtils.isLolipopAndAbove() && context instanceof NMobFragmentActivity && item.isMaterialDesignReady()) {
                            NMobFragmentActivity activity = (NMobFragmentActivity) context;
                            OverviewSpecProductDetail overviewSpecProductDetail = new OverviewSpecProductDetail();
                            overviewSpecProductDetail.displayName = drop.getProductName();
                            // Casting to long drops the fraction, e.g. 1299.75 becomes 1299.
                            overviewSpecProductDetail.latestPrice = (long) drop.getNewPrice();
                            overviewSpecProductDetail.discontinuedPrice = (long) drop.getOldPrice();
                            overviewSpecProductDetail.productId = drop.getProductId();
                            SharedElementBundle sharedElementBundle = activity.getSharedElementBundle();
                            // The drawable and header go into the activity's shared bundle under
                            // "image" and "product_header"; the transition name "image" given to
                            // makeSceneTransitionAnimation pairs imageView with the view of that
                            // name on the opened screen.
                            sharedElementBundle.put("image", imageView.getDrawable());
                            sharedElementBundle.put("product_header", overviewSpecProductDetail);
                            extras = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, imageView, "image").toBundle();
                        }

                        ActivityUtils.loadActivityByTypeWithAnimation(3,
                                drop.getEndPoint(), null, null, context, extras);

                    }
                }
            };

            viewAllBtn.setOnClickListener(onClickListener);
            feedContainer.setOnClickListener(onClickListener);
        } else {
            name.setText(null);
            latestPrice.setText(null);
            savedPrice.setText(null);
            percentageChange.setText(null);
            imageView.setImageDrawable(null);
            viewAllBtn.setOnClickListener(null);
        }
    }

}
