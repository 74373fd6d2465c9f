/*
 * Shows a sponsored label and, when the layout includes one, a call-to-action button for a
 * campaign. bind shows the label for any non-null campaign. It enables the button only if the
 * button exists and the campaign has a non-blank click-tracking URL. A tap opens that URL through
 * an ACTION_VIEW intent, then reports the click under an event category that depends on the
 * hosting screen.
 */
package com.calberen.holder.campaign;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;
import butterknife.Optional;

import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.activity.finder.results.FinderResultsActivity;
import com.calberen.response.page.campaign.CampaignData;
import com.calberen.utils.app.AppUtils;

import campaign.CampaignHolder;

import services.ServiceLocator;

import tracking.ImpressionTrackerImpl;

public class SponsoredCampaignHolder extends CampaignHolder {


    @InjectView(R.id.tv_sponsored_text)
    TextView sponsoredText;

    @InjectView(R.id.campaign_btn)
    @Optional
    LinearLayout campaignBtn;

    @InjectView(R.id.campaign_btn_text)
    @Optional
    TextView campaignBtnText;

    public SponsoredCampaignHolder(View view) {
        super(view);
    }

    @Override
    public void bind(final Context activContext, final CampaignData data) {
        if(data!=null){

            sponsoredText.setVisibility(View.VISIBLE);
            // campaignBtn is optional and absent in some layouts, hence the null check.
            // campaignBtnText is written without its own check, so any layout that has the button
            // must also have its text view.
            if(campaignBtn!=null && data.getClickTrackingUrl()!=null && !data.getClickTrackingUrl().trim().isEmpty()){
                campaignBtn.setVisibility(View.VISIBLE);
                campaignBtnText.setText(data.getClickButtonText());
                campaignBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening the URL is skipped when there is no context or URL, but the
                        // click is still tracked below.
                        if(activContext!=null && data.getClickTrackingUrl()!=null && !data.getClickTrackingUrl().trim().isEmpty()) {
                            Intent i = new Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse(data.getClickTrackingUrl()));
                            activContext.startActivity(i);
                        }

                        ImpressionTrackerImpl impressionTracker = ServiceLocator.getInstance().get(ImpressionTrackerImpl.class);
                        String eventCategory = null;
                        // The finder results screen reports the fixed category "searchhint"; any
                        // other context is cast to Activity to look its category up.
                        if(activContext instanceof FinderResultsActivity)
                            eventCategory = "searchhint";
                        else
                            eventCategory = AppUtils.getGaEventCategory((Activity) activContext);

                        impressionTracker.trackGaAction(data.getGoogleCampaignId(), eventCategory,data.getGaActionClick(),null);
                        AnalyticsTracker.trackAction(eventCategory, data.getGaActionClick(), null);

                    }
                });
            }
            else{
                if(campaignBtn!=null){
                    campaignBtn.setVisibility(View.GONE);
                }
            }
        }
        else{

            // INVISIBLE rather than GONE keeps the label's space reserved when there is no
            // campaign.
            sponsoredText.setVisibility(View.INVISIBLE);

            if(campaignBtn!=null){
                campaignBtn.setVisibility(View.GONE);
            }
        }
    }
}
