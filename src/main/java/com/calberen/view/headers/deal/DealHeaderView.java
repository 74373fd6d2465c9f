/*
 * Builds a horizontal deal slider header from a DealsHeader and exposes its root view through
 * getView. The constructor stores the display flags and analytics category, then calls setupViews.
 * setupViews inflates the layout, binds the view fields and styles the title and link. It also
 * wires the See All button to analytics, campaign tracking and navigation, and attaches a
 * DealSliderAdapter to the list. All of this setup happens once, inside the constructor.
 */
package com.calberen.view.headers.deal;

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
import app.base2.ContextBaseTask;
import app.deals.DealSliderAdapter;

import com.calberen.R;
import com.calberen.response.page.header.DealsHeader;
import com.calberen.response.page.header.item.DealsHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import services.ServiceLocator;

import java.util.HashMap;
import java.util.Map;

import ui.widget.ScoreUtils;

import org.lucasr.twowayview.TwoWayView;

import tracking.ImpressionTrackerImpl;

public class DealHeaderView extends ContextBaseTask {

	private DealsHeader header;
	/**
	 * Stays null when setupViews returns early, so getView can return null.
	 */
	private View rootView = null;

	@InjectView(R.id.slider_title)
	TextView sliderTitle;

	@InjectView(R.id.slider_list)
	TwoWayView sliderList;
	
	@InjectView(R.id.slider_see_all)
	TextView seeAllBtn;
	
	@InjectView(R.id.title_container)
	RelativeLayout titleContainer;
	
	private boolean showAll;	
	private Long categoryId;
	private boolean whiteBackground;

	public DealHeaderView(Context context, ViewGroup rootContainer, DealsHeader header, boolean showAll, String analyticsAction, Long categoryId, boolean whiteBackground) {
		super(context);
		this.header = header;
		this.showAll = showAll;
		this.categoryId = categoryId;
		this.whiteBackground = whiteBackground;
		setGaCategory(analyticsAction);
		setupViews(rootContainer);
	}
	
	private void setupViews(ViewGroup rootContainer) {
		// Without an inflater or a header, nothing is inflated or bound, and every injected field
		// stays null.
		if (getInflater() == null || header == null)
			return;
		// The view is not attached to rootContainer, so the caller must add getView() itself.
		rootView = getInflater().inflate(R.layout.video_header_layout, rootContainer, false);
		// Must run before any injected field is touched.
		ButterKnife.inject(this, rootView);
		sliderTitle.setText(StringUtils.formatSpecialChars(header.getHeaderTitle()));
		sliderTitle.setTypeface(FontUtils.getRobotoBoldFont());
		seeAllBtn.setTypeface(FontUtils.getRobotoMediumFont());
		// Empty link text falls back to the deal_slider_see_all string resource.
		seeAllBtn.setText((StringUtils.isNotEmpty(header.getLinkText()) ? StringUtils.formatSpecialChars(header.getLinkText()) : getContext().getResources().getString(R.string.deal_slider_see_all)));

		// The cast requires titleContainer's parent in this layout to be a LinearLayout. The
		// root's bottom padding is twice the 8dp indent, which makes it 16dp.
		if (header.isProductTheme()) {
			((LinearLayout.LayoutParams) titleContainer.getLayoutParams()).topMargin = (int) ScoreUtils.dpToPx(16.0F, getContext()); 
			int pad = (int) ScoreUtils.dpToPx(8.0F, getContext());
			sliderTitle.setPadding(pad, 0, 0, 0);
			sliderList.setPadding(pad, 0, 0, 0);
			rootView.setPadding(0, 0, 0, pad * 2);
		}
		
		// An activity type of 0 means there is no See All destination, so the button is hidden
		// instead.
		if (header.getActivityType() != 0) {
			seeAllBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AnalyticsHelper.sendEvent(getGaCategory(), header.getHeaderTitle(),
							"See All", 1l);
					Map<String, Object> data = new HashMap<>();
					data.put("action", header.getHeaderTitle());
					data.put("label", "See All");
					AnalyticsTracker.track2(getGaCategory(), data);
					// Campaign->
					if (header.getCampaignData() != null) {
						// Click tracking URLs and the campaign's GA click action fire only when
						// the header carries campaign data. The Activity cast requires the context
						// to be an Activity.
						ImpressionTrackerImpl imp = ServiceLocator
								.getInstance().get(ImpressionTrackerImpl.class);
						imp.fireUrls(
								header.getCampaignData()
										.getClickTrackingUrl());
						imp.trackGaAction(header
								.getCampaignData()
								.getGoogleCampaignId(),
								AppUtils.getGaEventCategory((Activity)getContext())
								, header
								.getCampaignData()
								.getGaActionClick(), null);
					}
					// <- Campaign
					ActivityUtils.loadActivityByTypeWithAnimation(
							header.getActivityType(),
							header.getEndPoint(),
							header.getTabParam(),
							header.getExtraParam(), getContext());
				}
			});
		} else {
			seeAllBtn.setVisibility(View.GONE);
		}
		if (whiteBackground) {
			rootView.setBackgroundColor(getContext().getResources().getColor(
					R.color.white));
			// The See All button gets the same white background as the root.
			rootView.findViewById(R.id.slider_see_all).setBackgroundColor(
					getContext().getResources().getColor(R.color.white));
		}
		
		// flag to indicate showing of badge on thumbnail
		boolean showBadge = false;
		// this loop is for determining is showBadge flag should be made true or false
		for (DealsHeaderItem dealsHeaderItem : header.getHeaderItems()) {
			if(null != dealsHeaderItem && dealsHeaderItem.getActivityType() != 7 && StringUtils.isNotEmpty(dealsHeaderItem.getStoreName())) {
				showBadge = true;
				break;
			}
		}
		DealSliderAdapter adapter = new DealSliderAdapter(getContext(), R.layout.content_slider_item, header.getHeaderItems(), categoryId);
		adapter.setShowBadge(showBadge); // setting is showBadge flag
		adapter.setAnalyticsCategory(AppUtils.getGaEventCategory((Activity)getContext()));
		adapter.setAnalyticsAction(header.getHeaderTitle());
		// NLP is enabled on the adapter only when showAll was passed as true.
		if (showAll)
			adapter.enableNlp();
		sliderList.setAdapter(adapter);
	}
	
	@Override
	public View getView() {
		return rootView;
	}

}
