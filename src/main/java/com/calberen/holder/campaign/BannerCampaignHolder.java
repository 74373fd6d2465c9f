/*
 * Shows a campaign banner image and turns a tap on it into navigation plus click tracking. bind
 * decides visibility from the campaign's background image URL and loads that URL into the image
 * view through the shared Picasso instance. It also installs a click listener that opens the
 * campaign's target screen, then reports the click to the impression tracker and to the analytics
 * tracker.
 */
package com.calberen.holder.campaign;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import butterknife.InjectView;

import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.response.page.campaign.CampaignData;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

import campaign.CampaignHolder;

import services.ServiceLocator;

import tracking.ImpressionTrackerImpl;

public class BannerCampaignHolder extends CampaignHolder {


    @InjectView(R.id.campaign_banner_img)
    ImageView campaignBannerImg;

    public BannerCampaignHolder(View view) {
        super(view);
    }

    @Override
    public void bind(final Context context, final CampaignData data) {
        // A null campaign, a null URL or a URL that is blank after trimming hides the banner with
        // GONE, so it takes no layout space.
        if(data!=null && data.getBgImage()!=null && !data.getBgImage().trim().isEmpty()) {
            campaignBannerImg.setVisibility(View.VISIBLE);
            PicassoUtils.getPicasso().load(data.getBgImage()).into(campaignBannerImg);
            campaignBannerImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityUtils.loadActivityByTypeWithAnimation(data.getActivityType(),data.getDetailApiEndPoint(),data.getTabParam(),context);

                    ImpressionTrackerImpl impressionTracker = ServiceLocator.getInstance().get(ImpressionTrackerImpl.class);
                    impressionTracker.fireUrls(data.getClickTrackingUrl());
                    // bind must be given an Activity as its context, since the click handler casts
                    // the context to look up the event category.
                    impressionTracker.trackGaAction(data.getGoogleCampaignId(), AppUtils.getGaEventCategory((Activity) context),data.getGaActionClick(),null);
                    AnalyticsTracker.trackAction(AppUtils.getGaEventCategory((Activity) context),data.getGaActionClick(),null);
                }
            });
        }
        else{
            campaignBannerImg.setVisibility(View.GONE);
        }
    }
}
