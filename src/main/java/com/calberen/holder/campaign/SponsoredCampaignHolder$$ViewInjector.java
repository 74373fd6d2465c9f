/*
 * Looks up the sponsored label by ID in the given source and fails when it is absent. It also
 * looks up the campaign button and its text optionally, leaving those fields null when the layout
 * lacks them. reset clears all three fields.
 */
package com.calberen.holder.campaign;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.calberen.R;

public class SponsoredCampaignHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final SponsoredCampaignHolder target, Object source) {
    target.sponsoredText = (TextView) finder.findRequiredView(source, R.id.tv_sponsored_text, "field 'sponsoredText'");
    target.campaignBtn = (LinearLayout) finder.findOptionalView(source, R.id.campaign_btn);
    target.campaignBtnText = (TextView) finder.findOptionalView(source, R.id.campaign_btn_text);
  }

  public static void reset(SponsoredCampaignHolder target) {
    target.sponsoredText = null;
    target.campaignBtn = null;
    target.campaignBtnText = null;
  }
}
