/*
 * Looks up the view with the header-container id in the given source and stores it in the campaign
 * fragment's field; reset sets that field back to null.
 */
package com.calberen.fragment.campaign;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.calberen.R;

public class CampaignFragment$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final CampaignFragment target, Object source) {
    View view;
    // The field description is passed so that a missing id produces an error naming this field.
    view = finder.findRequiredView(source, R.id.generic_header_container, "field 'campaignHeaderContainer'");
    target.campaignHeaderContainer = (LinearLayout) view;
  }

  public static void reset(CampaignFragment target) {
    target.campaignHeaderContainer = null;
  }
}
