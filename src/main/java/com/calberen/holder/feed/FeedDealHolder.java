/*
 * Shows one deal in a feed card: product image, name, old price with a strike line, new price and
 * rounded percentage drop, plus a card tap and a view-all button that open the deal's endpoint.
 * The constructor binds the views through ButterKnife and sets fonts once. bind runs the base
 * holder's bind first, then fills or hides each deal view for the given item. Both click targets
 * share one listener. When the deal has an endpoint, that listener records the tap in two
 * analytics calls and then navigates.
 */
package com.calberen.holder.feed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.response.feeds.Deal;
import com.calberen.response.page.header.item.FeedHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.image.PicassoUtils;
import com.calberen.view.StrikethroughTextview;

import java.util.HashMap;
import java.util.Map;

public class FeedDealHolder extends FeedBaseHolder {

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

    public FeedDealHolder(View itemView) {
        super(itemView);
        ButterKnife.inject(this, itemView);
        // Runs after injection because it dereferences every injected view. It is called once per
        // holder rather than in bind, since the fonts do not change between items.
        setupTypefaces();
    }

    //region Utils
    private void setupTypefaces() {
        name.setTypeface(FontUtils.getRobotoRegularFont());
        savedPrice.setTypeface(FontUtils.getRobotoRegularFont());
        // The strike line gets its own color from app resources, set apart from the text color.
        savedPrice.setStrikeThroughColor(NmobApplication.appContext.getResources().getColor(R.color.feed_deal_price_color));
        latestPrice.setTypeface(FontUtils.getRobotoMediumFont());
        percentageChange.setTypeface(FontUtils.getRobotoRegularFont());
        viewAllBtnTv.setTypeface(FontUtils.getRobotoMediumFont());
    }
    //endregion

    //region FeedBaseHolder
    @Override
    public void bind(final Context context, final FeedHeaderItem item, View campaignView) {
        super.bind(context, item, campaignView);
        // With no deal, the texts, image and button listener left by an earlier bind on this
        // recycled row are cleared.
        if (item.getDeal() != null) {
            final Deal deal = item.getDeal();

            PicassoUtils.getInstance().loadImage(imageView, deal.getImageUrl());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);

            // Made visible up front because an earlier bind of this recycled row may have hidden
            // it when that deal had no new price.
            latestPrice.setVisibility(View.VISIBLE);
            if (deal.getProductName() != null) {
                name.setText(StringUtils.formatSpecialChars(deal.getProductName()));
            }
            // Any old price above 0 is shown after being turned into a string for rupee
            // formatting. A value of 0 or less hides the view.
            if (deal.getOldPrice() > 0) {
                savedPrice.setVisibility(View.VISIBLE);
                savedPrice.setText(StringUtils.displayNumberInRupeesWithoutColor("" + deal.getOldPrice()));
            } else {
                savedPrice.setVisibility(View.GONE);
            }
            if (deal.getNewPrice() > 0) {
                latestPrice.setText(StringUtils.displayNumberInRupeesWithoutColor("" + deal.getNewPrice()));
            } else {
                latestPrice.setVisibility(View.GONE);
            }
            // A drop such as 12.6 rounds to 13 and reads "13% off". A drop of 0 or less hides the
            // label.
            if (deal.getDropPercentage() > 0) {
                percentageChange.setVisibility(View.VISIBLE);
                percentageChange.setText(Math.round(deal.getDropPercentage()) + "% off");
            } else {
                percentageChange.setVisibility(View.GONE);
            }

            View.OnClickListener onClickListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The endpoint is read from the item at tap time. When it is null the tap does
                    // nothing, not even tracking.
                    if (item.getDeal().getEndPoint() != null) {
                        // A tap on the whole card is tracked apart from a tap on the button
                        String action = null;
                        if (view == feedContainer) {
                            action = "feeddetail";
                        } else {
                            action = "feedCTAbutton";
                        }
                        // Each analytics call sits in its own empty catch, so a failure in one
                        // does not stop the other or the navigation below.
                        try {
                            AnalyticsHelper.sendEvent(getSourceName(), action, getTrackingLabel(), 1L);
                        } catch (Exception e) {}

                        try {
                            Map<String, Object> result = new HashMap<>();
                            result.put("action", action);
                            result.put("label", getTrackingLabel());
                            AnalyticsTracker.track2(getSourceName(), result);
                        } catch (Exception e) {}
                        ActivityUtils.loadActivityByTypeWithAnimation(
                                7,
                                item.getDeal().getEndPoint(),
                                null,
                                context
                        );
                    }
                }
            };
            // The same listener instance is attached to both the button and the card.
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
    //endregion
}
