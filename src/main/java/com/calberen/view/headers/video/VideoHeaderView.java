/*
 * Builds a horizontal video header section. The constructor keeps the header and analytics
 * category, then populate inflates video_header_layout, binds the views, sets the title and link
 * text, applies product-theme spacing and wires the link button. The button logs analytics, fires
 * campaign click tracking when campaign data exists and opens the header's target screen. Item
 * taps are left to VideoSliderAdapter, which receives the category and uses the header title as
 * its analytics action. getView returns the root, or null when no inflater or header was
 * available.
 */
package com.calberen.view.headers.video;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.adapter.headers.VideoSliderAdapter;
import com.calberen.response.page.header.VideoHeader;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import services.ServiceLocator;

import tracking.ImpressionTrackerImpl;

import java.util.HashMap;
import java.util.Map;

import ui.widget.ScoreUtils;

import org.lucasr.twowayview.TwoWayView;

import base2.BaseContextHelper;

public class VideoHeaderView extends BaseContextHelper {
	
	@InjectView(R.id.slider_title)
	TextView sliderTitle;
	@InjectView(R.id.slider_see_all)
	TextView seeAllBtn;
	@InjectView(R.id.slider_list)
	TwoWayView sliderList;
	@InjectView(R.id.title_container)
	RelativeLayout titleContainer;
	
	/**
	 * Null until populate succeeds.
	 */
	private View rootView = null;
	
	private boolean visible;
	private VideoHeader header;
	
	public VideoHeaderView(Context context, ViewGroup parent, VideoHeader videoHeader, boolean videoHeaderVisblity, String gaCategory) {
		super(context);
		header = videoHeader;
		this.visible = videoHeaderVisblity;
		
		// Needed before populate so the adapter and the click listener see the category.
		setGaCategory(gaCategory);
		
		populate(parent);
	}

	private void populate(ViewGroup parent) {
		if(getInflater() == null || header == null) {
			return;
		}
		
		rootView = getInflater().inflate(R.layout.video_header_layout, parent, false);
		
		// Fills the @InjectView fields from rootView; every later field access depends on it.
		ButterKnife.inject(this, rootView);
		
		sliderTitle.setText(StringUtils.formatSpecialChars(header.getHeaderTitle()));
		sliderTitle.setTypeface(FontUtils.getRobotoBoldFont());
		
		seeAllBtn.setTypeface(FontUtils.getRobotoMediumFont());
        // Empty link text falls back to the view_all_text string.
        seeAllBtn.setText(StringUtils.isNotEmpty(header.getLinkText()) ? StringUtils.formatSpecialChars(header.getLinkText()) : getContext().getResources().getString(R.string.view_all_text));
		
		if(header.isProductTheme()) {
			LinearLayout.LayoutParams tcLayoutParams = (LinearLayout.LayoutParams) titleContainer.getLayoutParams();
			tcLayoutParams.topMargin = (int) ScoreUtils.dpToPx(16.0F, getContext());
			
			// The root's bottom padding is twice this left padding.
			int hPadding = (int) ScoreUtils.dpToPx(8.0F, getContext());
			sliderTitle.setPadding(hPadding, 0, 0, 0);
			sliderList.setPadding(hPadding, 0, 0, 0);
			rootView.setPadding(0, 0, 0, 2*hPadding);
		}
		
		// Type 0 hides the link; any other value makes it open that screen type.
		if(header.getActivityType() != 0) {
			seeAllBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					//app events
					AnalyticsHelper.sendEvent(getGaCategory(), header.getHeaderTitle(), "See All", 1L);
					
					//google events
					Map<String, Object> params = new HashMap<>();
					params.put("action", header.getHeaderTitle());
					params.put("label", "See All");
					AnalyticsTracker.track2(getGaCategory(), params);
					
					// Campaign tracking runs only for headers with campaign data, and the context
					// must be an Activity here.
					if(header.getCampaignData() != null) {
						ImpressionTrackerImpl trackerImpl = ServiceLocator.getInstance().get(ImpressionTrackerImpl.class);
						trackerImpl.fireUrls(header.getCampaignData().getClickTrackingUrl());
						trackerImpl.trackGaAction(header.getCampaignData().getGoogleCampaignId(), AppUtils.getGaEventCategory((Activity)getContext()), header.getCampaignData().getGaActionClick(), null);
					}
					
					ActivityUtils.loadActivityByTypeWithAnimation(header.getActivityType(), header.getEndPoint(), header.getTabParam(), header.getExtraParam(), getContext());
					
				}
			});
		}
		else {
			seeAllBtn.setVisibility(View.GONE);
		}
		
		
		// Each slider cell uses the video_slider_item layout.
		VideoSliderAdapter adapter = new VideoSliderAdapter(getContext(), R.layout.video_slider_item, header.getHeaderItems());
		adapter.setGaCategory(getGaCategory());
		adapter.setGaAction(header.getHeaderTitle());
		sliderList.setAdapter(adapter);
	}

	@Override
	public View getView() {
		return rootView;
	}

}
