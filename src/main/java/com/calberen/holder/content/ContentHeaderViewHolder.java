/*
 * Shows a section header with a title and an optional view-all link that opens the section's full
 * list. bindHeader sets the title and decides whether the link appears. A tap on the link logs an
 * analytics event, fires campaign click tracking when campaign data is present, and launches the
 * header's activity type with its endpoint.
 */
package com.calberen.holder.content;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;

import com.calberen.R;
import com.calberen.response.page.header.ContentHeader;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import services.ServiceLocator;

import list.LabelViewHolder;

import tracking.ImpressionTrackerImpl;

public class ContentHeaderViewHolder extends LabelViewHolder {
	@InjectView(R.id.content_header_title)
	TextView contentHeaderTitle;
	@InjectView(R.id.view_all_btn)
	TextView viewAllBtn;

	public ContentHeaderViewHolder(View itemView) {
		super(itemView);
		ButterKnife.inject(this, itemView);
		applyTypefaces();
	}

	private void applyTypefaces() {
		contentHeaderTitle.setTypeface(FontUtils.getRobotoMediumFont());
		viewAllBtn.setTypeface(FontUtils.getRobotoMediumFont());
	}

	/**
	 * Returns without changes for a null header, which leaves any earlier binding in place.
	 */
	public void bindHeader(final Context context, final ContentHeader header) {
		if (header == null)
			return;
		contentHeaderTitle.setText(StringUtils.formatSpecialChars(header.getHeaderTitle()));
		// Activity type 0 or a blank endpoint means there is nothing to open, so the button is
		// hidden.
		if (header.getActivityType() == 0 || header.getEndPoint() == null
				|| header.getEndPoint().trim().isEmpty()) {
			viewAllBtn.setVisibility(View.GONE);
		} else {
			viewAllBtn.setVisibility(View.VISIBLE);
			// Falls back to the view_all_text string resource when the header gives no link text.
			CharSequence linkText = (StringUtils.isNotEmpty(header.getLinkText()))?StringUtils.formatSpecialChars(header.getLinkText()):context.getResources().getString(R.string.view_all_text);
			viewAllBtn.setText(linkText);
			viewAllBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The cast requires the context to be an Activity, and errors here are not
					// caught, so a tracking failure stops the launch.
					AnalyticsHelper.sendEvent(AppUtils.getGaEventCategory((Activity) context),
							header.getHeaderTitle(), "See All", 1l);
					if(header.getCampaignData()!=null){
						ImpressionTrackerImpl impressionTrackerImpl = ServiceLocator.getInstance().get(ImpressionTrackerImpl.class);
						impressionTrackerImpl.fireUrls(header.getCampaignData().getClickTrackingUrl());
						impressionTrackerImpl.trackGaAction(header.getCampaignData().getGoogleCampaignId(), AppUtils.getGaEventCategory((Activity) context), header.getCampaignData().getGaActionClick(), null);
					}
					ActivityUtils.loadActivityByTypeWithAnimation(header.getActivityType(),
							header.getEndPoint(), header.getTabParam(),header.getExtraParam(), context);
				}
			});
		}

	}

}
