/*
 * Fills the rows of a video slider from VideoHeaderItem entries and makes each row open its item's
 * detail screen when tapped. getView takes a recycled row and its ViewHolder from the row tag, or
 * inflates a new row. It then sets the playback time, formatted publish date, caption and
 * thumbnail. The click listener first sends analytics and then fires campaign click tracking when
 * the item has campaign data. Only after that does it start the target activity. The category and
 * action set through setGaCategory and setGaAction are read at click time, so they take effect for
 * rows already shown.
 */
package com.calberen.adapter.headers;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.response.page.header.item.VideoHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

import services.ServiceLocator;

import tracking.ImpressionTrackerImpl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class VideoSliderAdapter extends ArrayAdapter<VideoHeaderItem> {

	/**
	 * Used to get the inflater and cast to Activity for the campaign event category. If it is not
	 * an Activity, the cast throws inside the click handler's catch, so tracking stops but
	 * navigation still runs.
	 */
	private Context context;
	private int layoutResId;
	/**
	 * When true, clicks are reported with category "NLP" and action "content" in place of
	 * gaCategory and gaAction.
	 */
	private boolean useNlp = false;
	private String gaCategory = null;
	private String gaAction = null;

	
	public VideoSliderAdapter(Context context, int layoutResourceId,
			List<VideoHeaderItem> items) {
		super(context, layoutResourceId, items);
		this.context = context;
		this.layoutResId = layoutResourceId;

	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder videoHolder = null;
		final VideoHeaderItem item;
		View row = convertView;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);


		if (row == null) {
			row = inflater.inflate(layoutResId, parent, false);
			videoHolder = new ViewHolder(row);
			// Keeps the holder on the row so a recycled row skips the view lookups.
			row.setTag(videoHolder);
		} else {
			videoHolder = (ViewHolder) row.getTag();
		}

		// Any failure while binding is caught, so the row is still returned, possibly with stale
		// or partial content.
		try {
			item = getItem(position);
			videoHolder.playbackTime.setText(item.getPlaybackTime());
			videoHolder.videoDate.setText(AppUtils.formatVideoPublishDate(item.getPublishDate()));
			videoHolder.videoTitle
					.setText(StringUtils.formatSpecialChars(item.getCaption()));
			PicassoUtils.getInstance().loadImage(videoHolder.thumbIcon,
					item.getVideoThumbUrl());
			
			// A new listener is attached on every bind, so a recycled row always opens the item
			// now at its position, which the final item captures.
			row.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
                    // Tracking is wrapped on its own so that an analytics or campaign failure
                    // never blocks the navigation below.
                    try {
                        if (useNlp) {
                            AnalyticsHelper.sendEvent("NLP", "content", item.getCaption(), 1L);
                            AnalyticsTracker.trackAction("NLP", "content", item.getCaption());
                        } else {
                            AnalyticsHelper.sendEvent(gaCategory, gaAction, item.getCaption(), 1L);
                            // The second tracker gets the action and the caption as the label,
                            // keyed by category.
                            Map<String, Object> properties = new HashMap<>();
                            properties.put("action", gaAction);
                            properties.put("label", item.getCaption());
                            AnalyticsTracker.track2(gaCategory, properties);
                        }

                        // Campaign click URLs and the click action are sent only for items that
                        // carry campaign data.
                        if (item.getCampaignData() != null) {
                            ImpressionTrackerImpl impressionTrackerImpl = ServiceLocator.getInstance().get(ImpressionTrackerImpl.class);
                            impressionTrackerImpl.fireUrls(item.getCampaignData().getClickTrackingUrl());

                            impressionTrackerImpl.trackGaAction(item.getCampaignData().getGoogleCampaignId(),
                                    AppUtils.getGaEventCategory((Activity) context),
                                    item.getCampaignData().getGaActionClick(), null);

                            AnalyticsTracker.trackAction(AppUtils.getGaEventCategory((Activity) context),
                                    item.getCampaignData().getGaActionClick(), null);
                        }

                    } catch (Exception ex) {
                    }

					// Runs after tracking and outside its try, so every tap navigates even when
					// tracking failed.
					ActivityUtils.loadActivityByTypeWithAnimation(item.getActivityType(), item.getDetailApiEndPoint(),
							item.getTabParam(), item.getExtraParam(), context);
                    
				}
			});
		} catch (Throwable t) {
			t.getLocalizedMessage();
		}
		return row;
	}

	public void setGaCategory(String gaCategory) {
		this.gaCategory = gaCategory;
	}

	public void setGaAction(String gaAction) {
		this.gaAction = gaAction;
	}

	/**
	 * Its fields are filled by the ViewInjector. Typefaces are set once when the holder is
	 * created, so recycled rows keep them.
	 */
	public static class ViewHolder {

		@InjectView(R.id.video_thumb_icon)
		ImageView thumbIcon;

		@InjectView(R.id.tv_playback_time)
		TextView playbackTime;
		
		@InjectView(R.id.video_title)
		TextView videoTitle;
		
		@InjectView(R.id.video_date)
		TextView videoDate;

		public ViewHolder(View layout) {
			ButterKnife.inject(this, layout);
			applyTypefaces();
		}

		private void applyTypefaces() {
			playbackTime.setTypeface(FontUtils.getRobotoRegularFont());
			videoTitle.setTypeface(FontUtils.getRobotoRegularFont());
			videoDate.setTypeface(FontUtils.getRobotoRegularFont());
			
		}
	}

}
