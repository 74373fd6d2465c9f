/*
 * Builds a question header section. The constructor stores the header data and the analytics
 * category, then populate inflates the layout, binds the views, styles the title and link, and
 * wires two click paths. The link button logs analytics, fires campaign click tracking when
 * present and opens the header's target screen. Tapping a slider item logs the question id and
 * position and opens that question. getView returns the inflated root, or null when populate
 * returned early.
 */
package com.calberen.view.headers.qna;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.response.page.qna.QuestionHeader;
import com.calberen.response.page.qna.QuestionHeaderItem;
import com.calberen.response.qna.Question;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;

import services.ServiceLocator;

import app.adapter.QnaSliderAdapter;
import app.api.MobileApiClient;

import tracking.ImpressionTrackerImpl;

import java.util.HashMap;
import java.util.Map;

import ui.widget.ScoreUtils;

import component.ContextComponent;

import org.lucasr.twowayview.TwoWayView;

public class QuestionHeaderView extends ContextComponent {
	
	@InjectView(R.id.slider_title)
	TextView sliderTitle;
	@InjectView(R.id.slider_see_all)
	TextView seeAllBtn;
	@InjectView(R.id.slider_list)
	TwoWayView sliderList;
	@InjectView(R.id.title_container)
	RelativeLayout titleContainer;
	
	/**
	 * Stays null when there is no inflater or no header, so callers of getView must handle null.
	 */
	private View rootView = null;
	
	private boolean visible;
	private QuestionHeader header;
	
	public QuestionHeaderView(Context context, ViewGroup parent, QuestionHeader questionHeader, boolean questionHeaderVisblity, String gaCategory) {
		super(context);
		header = questionHeader;
		this.visible = questionHeaderVisblity;
		
		// Set before populate because the adapter and both click handlers read the category
		// through getGaCategory.
		setGaCategory(gaCategory);
		
		populate(parent);
	}

	private void populate(ViewGroup parent) {
		if(getInflater() == null || header == null) {
			return;
		}
		
		rootView = getInflater().inflate(R.layout.question_header_layout, parent, false);
		
		// Must run before any field access below; it fills the four @InjectView fields from
		// rootView.
		ButterKnife.inject(this, rootView);
		
		sliderTitle.setText(StringUtils.formatSpecialChars(header.getHeaderTitle()));
		sliderTitle.setTypeface(FontUtils.getRobotoBoldFont());

		seeAllBtn.setTypeface(FontUtils.getRobotoMediumFont());
		// Falls back to the view_all_text resource when the link text is empty.
		seeAllBtn.setText(StringUtils.isNotEmpty(header.getLinkText()) ? StringUtils.formatSpecialChars(header.getLinkText()) : getContext().getResources().getString(R.string.view_all_text));
		
		if(header.isProductTheme()) {
			// The cast requires the title container to sit inside a LinearLayout in
			// question_header_layout.
			LinearLayout.LayoutParams tcLayoutParams = (LinearLayout.LayoutParams) titleContainer.getLayoutParams();
			tcLayoutParams.topMargin = (int) ScoreUtils.dpToPx(16.0F, getContext());

			// The same converted 8 dp value pads the title and list on the left and, doubled, the
			// root's bottom; if it converts to 21 px, the bottom padding is 42 px.
			int hPadding = (int) ScoreUtils.dpToPx(8.0F, getContext());
			sliderTitle.setPadding(hPadding, 0, 0, 0);
			sliderList.setPadding(hPadding, 0, 0, 0);
			rootView.setPadding(0, 0, 0, 2*hPadding);
		}
		
		// An activity type of 0 leaves the link with no target, so it is hidden instead of wired.
		if(header.getActivityType() != 0) {
			seeAllBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					
					//app events
					AnalyticsHelper.sendEvent(getGaCategory(),header.getHeaderTitle(), "See All", 1L);
					
					//google events
					Map<String, Object> params = new HashMap<>();
					params.put("action", header.getHeaderTitle());
					params.put("label", "See All");
					AnalyticsTracker.track2(getGaCategory(), params);
					
					// Campaign click URLs and the campaign GA action are sent only for headers
					// carrying campaign data; this path casts the context to Activity.
					if(header.getCampaignData() != null) {
						ImpressionTrackerImpl trackerImpl = ServiceLocator.getInstance().get(ImpressionTrackerImpl.class);
						trackerImpl.fireUrls(header.getCampaignData().getClickTrackingUrl());
						trackerImpl.trackGaAction(header.getCampaignData().getGoogleCampaignId(), AppUtils.getGaEventCategory((Activity)getContext()), header.getCampaignData().getGaActionClick(), null);
					}
					
					// Navigation runs last, after every analytics call has been issued.
					ActivityUtils.loadActivityByTypeWithAnimation(header.getActivityType(), header.getEndPoint(), header.getTabParam(), header.getExtraParam(), getContext());
				}
			});
		}
		else {
			seeAllBtn.setVisibility(View.GONE);
		}
		
		QnaSliderAdapter adapter = new QnaSliderAdapter(getContext(), header.getHeaderItems());
		adapter.setSubtitle(getGaCategory());
		adapter.setTitle(header.getHeaderTitle());
		sliderList.setAdapter(adapter);
		sliderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Items that are null or have no question are ignored, so the tap does nothing.
                if (header.getHeaderItems().get(position) != null && ((QuestionHeaderItem) header.getHeaderItems().get(position)).getQuestion() != null) {
                    Question question = ((QuestionHeaderItem) header.getHeaderItems().get(position)).getQuestion();
                    try {
                        // For question id 57 tapped at position 2, the label is qid=57:pos=2.
                        String label = "qid=" + question.getId() + ":pos=" + position;
                        AnalyticsHelper.sendEvent(getGaCategory(), "qna_question_click", label, 1L);
                        //google events
                        Map<String, Object> params = new HashMap<>();
                        params.put("action", "qna_question_click");
                        params.put("label", label);
                        AnalyticsTracker.track2(getGaCategory(), params);

                    } catch (Exception e) {}

                    // open question
                    String url = new MobileApiClient().getQuestionUrl(question);
                    // Any exception while logging is swallowed, so the question still opens with
                    // the URL from MobileApiClient and activity type 48.
                    ActivityUtils.loadActivityByType(48, url, null, null, null, getContext());
                }
            }
        });
	}

	@Override
	public View getView() {
		return rootView;
	}

}
