/*
 * Binds one banner view; the class is a plain holder, not a ViewHolder. Colours, title and image
 * come from a BannerHeaderItem, and a tap sends tracking events and campaign click pings before
 * opening the banner's screen. Position and category label are set through setters and read only
 * when the tap happens, so they may be set before or after bind. bindView is the other path: it
 * hides the image and title and moves the given view into this banner's container.
 */
package com.calberen.holder.slider;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.response.page.header.item.BannerHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

import services.ServiceLocator;

import tracking.ImpressionTrackerImpl;

/**
 * One banner of R.layout.image_banner_item: the banner image and title on its background colour,
 * opening the banner's screen when tapped. It can instead carry a ready-made view (such as the first ad)
 * in place of the image.
 */
public class BannerItemHolder {

    private final View itemView;

    private final ImageView bannerImage;

    private final TextView bannerTitle;

    private final Context context;

    /**
     * The banner's index, which appears as pos= in the click label; it stays 0 unless set.
     */
    private int itemPosition = 0;

    /** Set on finder tabs, whose banner events go under "finder:" and this label. */
    private String categoryLabel;

    public BannerItemHolder(View itemView, Context context) {
        this.itemView = itemView;
        this.context = context;
        this.bannerImage = (ImageView) itemView.findViewById(R.id.banner_item_img);
        this.bannerTitle = (TextView) itemView.findViewById(R.id.banner_item_title);
    }

    public void setItemPosition(int itemPosition) {
        this.itemPosition = itemPosition;
    }

    public void setCategoryLabel(String categoryLabel) {
        this.categoryLabel = categoryLabel;
    }

    public void bind(final BannerHeaderItem item) {
        if (item == null) {
            return;
        }
        // The image is made visible again on every bind, since bindView may have hidden it during
        // an earlier use of this view.
        bannerImage.setVisibility(View.VISIBLE);
        if (StringUtils.isNotEmpty(item.getBackgroundColor())) {
            try {
                // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB.
                itemView.setBackgroundColor(Color.parseColor(item.getBackgroundColor()));
            } catch (IllegalArgumentException e) {
                // an unreadable colour keeps the layout's background
            }
        }
        bannerTitle.setText(item.getHeaderItemTitle());
        bannerTitle.setVisibility(StringUtils.isNotEmpty(item.getHeaderItemTitle()) ? View.VISIBLE : View.GONE);
        if (StringUtils.isNotEmpty(item.getTextColor())) {
            try {
                bannerTitle.setTextColor(Color.parseColor(item.getTextColor()));
            } catch (IllegalArgumentException e) {
                // an unreadable colour keeps the layout's text colour
            }
        }
        // The background image is preferred, and the thumbnail is used only when it is empty; with
        // neither, no load is started.
        String imageUrl = StringUtils.isNotEmpty(item.getBackgroundImage()) ? item.getBackgroundImage() : item.getThumbImage();
        if (StringUtils.isNotEmpty(imageUrl)) {
            PicassoUtils.getPicasso().load(imageUrl).into(bannerImage);
        }
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tracking failures never stop the banner from opening.
                try {
                    // A set category label files the events under "finder:" plus the label, for
                    // example "finder:phones". Otherwise the category comes from the hosting
                    // Activity, and a context that is not an Activity throws into the catch, which
                    // skips all tracking.
                    String category = categoryLabel != null ? "finder:" + categoryLabel
                            : AppUtils.getGaEventCategory((Activity) context);
                    // For example, title "Big sale" at position 3 gives "Big sale:pos=3", and a
                    // null title gives "null:pos=3".
                    String label = item.getHeaderItemTitle() + ":pos=" + itemPosition;
                    AnalyticsHelper.sendEvent(category, "banner", label, 1L);
                    AnalyticsTracker.trackAction(category, "banner", label);
                    // Campaign banners also fire their click-tracking URLs and a click action
                    // through the shared ImpressionTrackerImpl taken from ServiceLocator.
                    if (item.getCampaignData() != null) {
                        ImpressionTrackerImpl tracker = ServiceLocator.getInstance().get(ImpressionTrackerImpl.class);
                        tracker.fireUrls(item.getCampaignData().getClickTrackingUrl());
                        tracker.trackGaAction(item.getCampaignData().getGoogleCampaignId(), category,
                                item.getCampaignData().getGaActionClick(), null);
                    }
                } catch (Exception e) {
                    // ignore
                }
                ActivityUtils.loadActivityByTypeWithAnimation(item, context);
            }
        });
    }

    /**
     * Shows the given view in place of the banner image and title.
     */
    public void bindView(View contentView) {
        if (contentView == null || !(itemView instanceof ViewGroup)) {
            return;
        }
        bannerImage.setVisibility(View.GONE);
        bannerTitle.setVisibility(View.GONE);
        // A view still attached elsewhere is detached first, because a View can have only one
        // parent and addView would throw otherwise.
        if (contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
        ((ViewGroup) itemView).addView(contentView);
    }
}
