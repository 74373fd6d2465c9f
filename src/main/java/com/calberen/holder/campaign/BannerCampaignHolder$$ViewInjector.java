/*
 * Looks up the banner image view by ID in the given source and assigns it to a
 * BannerCampaignHolder, failing when the view is absent; reset clears that field to null.
 */
package com.calberen.holder.campaign;

import android.widget.ImageView;

import butterknife.ButterKnife;

import com.calberen.R;

public class BannerCampaignHolder$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final BannerCampaignHolder target, Object source) {
    target.campaignBannerImg = (ImageView) finder.findRequiredView(source, R.id.campaign_banner_img, "field 'campaignBannerImg'");
  }

  public static void reset(BannerCampaignHolder target) {
    target.campaignBannerImg = null;
  }
}
