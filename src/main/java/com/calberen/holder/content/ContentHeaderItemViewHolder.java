/*
 * Displays one content entry as a title, an author and date line, a thumbnail and an optional
 * expert rating, and opens its detail screen on tap. bindItem fills the views and installs the
 * click listener. That listener sends analytics chosen by the hosting activity, fires campaign
 * click tracking, and launches the activity type given by the item. For activity type 8 the
 * listener first calls buildTransitionOptions. That method puts the thumbnail drawable and the
 * item in the activity's shared element bundle so the image can animate into the next screen.
 */
package com.calberen.holder.content;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.Optional;

import app.analytics.AnalyticsHelper;

import com.calberen.NmobApplication;
import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.activity.product.ProductDetailActivity;
import com.calberen.response.page.header.item.ContentHeaderItem;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.AppUtils;
import com.calberen.utils.image.PicassoUtils;

import services.ServiceLocator;
import transition.SharedElementBundle;

import list.LabelViewHolder;

import tracking.ImpressionTrackerImpl;

import com.squareup.picasso.Picasso;

public class ContentHeaderItemViewHolder extends LabelViewHolder {
	@InjectView(R.id.content_item_title)
	TextView contentItemTitle;
	@InjectView(R.id.content_item_desc)
	TextView contentItemDesc;
	@InjectView(R.id.content_item_image)
	ImageView contentImage;
	@InjectView(R.id.content_divider)
	View contentDivider;

	@InjectView(R.id.ll_rating)
	@Optional
	LinearLayout ratingContainer;
	@InjectView(R.id.tv_content_rating)
	@Optional
	TextView contentRating;

	public ContentHeaderItemViewHolder(View itemView) {
		super(itemView);
		ButterKnife.inject(this, itemView);
		applyTypefaces();
	}

	private void applyTypefaces() {
		contentItemTitle.setTypeface(FontUtils.getRobotoRegularFont());
		contentItemDesc.setTypeface(FontUtils.getRobotoRegularFont());
		if (contentRating != null)
			contentRating.setTypeface(FontUtils.getRobotoRegularFont());
	}

	/**
	 * Returns null when the platform check fails, when the item is null, or when the item is not
	 * marked material design ready; the key "image" matches the transition name given to
	 * contentImage.
	 */
	public Bundle buildTransitionOptions(NMobFragmentActivity activity, ContentHeaderItem content) {
		if (!AppUtils.isLolipopAndAbove())
			return null;
		Bundle transitionBundle = null;
		ActivityOptionsCompat optionsCompat = null;
		if (content == null || !content.isMaterialDesignReady())
			return transitionBundle;
		SharedElementBundle shared = activity.getSharedElementBundle();
		shared.put("image", contentImage.getDrawable());
		shared.put("content", content);

		optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, contentImage, "image");
		transitionBundle = optionsCompat.toBundle();
		return transitionBundle;
	}

	public void bindItem(final Context activityContext,final ContentHeaderItem item) {
		if (item == null)
			return;
		// The divider is hidden on every bind.
		contentDivider.setVisibility(View.GONE);
		contentItemTitle.setText(StringUtils.formatSpecialChars(item
				.getHeaderItemTitle()));
		// Author and date both present give "author | date". Only one present gives just that
		// part. With neither, desc stays null and the description text is cleared.
		String desc = null;
		if (item.getAuthorName() != null
				&& !item.getAuthorName().trim().isEmpty()) {
			desc = item.getAuthorName();
		}
		if (item.getDate() != null && !item.getDate().trim().isEmpty()) {
			if (desc != null) {
				desc += " | " + item.getDate();
			} else {
				desc = item.getDate();
			}
		}
		if (desc != null) {
			SpannableString spannableString = new SpannableString(StringUtils.formatSpecialChars(desc));
			// the author part is set in the medium font, the date part in the regular one
			if (desc.contains(" | ")) {
				// The split point is the text length minus the trimmed date and the three
				// characters of the separator. For the author "Ann" and a five-character date,
				// desc has length 11 and the split is 11 - 5 - 3 = 3, so the separator falls in
				// the regular span. StyleSpan takes only each font's style flag, not the typeface
				// itself.
				spannableString.setSpan(new StyleSpan(FontUtils.getRobotoMediumFont().getStyle()), 0, spannableString.length() - item.getDate().trim().length() - 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				spannableString.setSpan(new StyleSpan(FontUtils.getRobotoRegularFont().getStyle()), spannableString.length() - item.getDate().trim().length() - 3, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			} else {
				// Without the separator only one part is present, so the whole text takes the
				// author's style or the date's style.
				if (StringUtils.isNotEmpty(item.getAuthorName())) {
					spannableString.setSpan(new StyleSpan(FontUtils.getRobotoMediumFont().getStyle()), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} else {
					spannableString.setSpan(new StyleSpan(FontUtils.getRobotoRegularFont().getStyle()), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
			}
			contentItemDesc.setText(spannableString);
		} else {
			// Clearing is needed because a recycled row would otherwise keep the previous item's
			// description.
			contentItemDesc.setText("");
		}

		// A blank thumbnail URL hides the image instead of loading one.
		if (item.getThumbImageUrl() != null
				&& !item.getThumbImageUrl().trim().isEmpty()) {
			contentImage.setVisibility(View.VISIBLE);
			PicassoUtils.getPicasso();
			Picasso.with(NmobApplication.appContext).load(item.getThumbImageUrl()).into(contentImage);
		}else{
			contentImage.setVisibility(View.GONE);
		}
		// Ratings show only in layouts that have a rating container, and only when above zero;
		// contentRating is expected to exist whenever the container does.
		if(ratingContainer!=null){
			if(item.getExpertRating() > 0){
				ratingContainer.setVisibility(View.VISIBLE);
				contentRating.setText(item.getExpertRating()+"");
			}else{
				ratingContainer.setVisibility(View.GONE);
			}
		}
		itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Errors from analytics and campaign tracking are swallowed, so the launch below
				// still happens.
				try {
					// The event category depends on the hosting activity: product detail screens
					// send two events, the home screen uses "News", and other hosts use this
					// holder's label.
					if (activityContext instanceof ProductDetailActivity) {
						AnalyticsHelper.sendEvent("PDP Overview",
								"Recent Stories", item.getHeaderItemTitle(), 1);
						AnalyticsHelper.sendEvent("details-overview",
								"stories:" + item.getHeaderItemTitle(),
								((ProductDetailActivity) activityContext)
										.getOverviewJson(), 1);
					} else if(activityContext instanceof HomeActivity) {
						AnalyticsHelper.sendEvent("News", item.getHeaderTitle(),
								item.getHeaderItemTitle(), 1);
					}else{
						AnalyticsHelper.sendEvent(getLabel(), item.getHeaderTitle(),
								item.getHeaderItemTitle(), 1);
					}
					if(item.getCampaignData()!=null){
						ImpressionTrackerImpl impressionTrackerImpl = ServiceLocator.getInstance().get(ImpressionTrackerImpl.class);
						impressionTrackerImpl.fireUrls(item.getCampaignData().getClickTrackingUrl());
						// The cast to Activity requires the bound context to be an activity.
						impressionTrackerImpl.trackGaAction(item.getCampaignData().getGoogleCampaignId(), AppUtils.getGaEventCategory((Activity) activityContext), item.getCampaignData().getGaActionClick(), null);
					}
				} catch (Exception ignored) {

				}
				// only activity type 8 opens with a shared element transition
				Bundle bundle = null;
				if (item.getActivityType() == 8)
					bundle = buildTransitionOptions((NMobFragmentActivity) activityContext, item);

				ActivityUtils.loadActivityByTypeWithAnimation(item.getActivityType(), item.getDetailApiEndPoint(),item.getTabParam(),item.getExtraParam(), activityContext,bundle);
			}
		});
	}
}
