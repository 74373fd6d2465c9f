/*
 * Drives the like, comment and share bar under a feed item. The constructor injects the views,
 * wraps the like container in a LikeButtonHandler and sets fonts. bindFeed then gives that handler
 * the feed's id, liked state and analytics label, and wires the comment and share clicks. The like
 * callbacks change the bound Feed object itself and then redraw the labels through updateCounts,
 * so the Feed and the shown counts stay in step.
 */
package com.calberen.holder.feed.gallery;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;

import com.calberen.R;
import com.calberen.holder.feed.LikeButtonHandler;
import com.calberen.response.feeds.detail.Feed;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.FontUtils;
import com.calberen.utils.StringUtils;
import com.calberen.utils.app.ShareUtils;

import java.util.HashMap;
import java.util.Map;

public class FeedCommentBarHolder {
	@InjectView(R.id.like_container)
	LinearLayout likeBtn;
	@InjectView(R.id.iv_feed_home_like)
	ImageView ivLike;
	@InjectView(R.id.comment_count_container)
	LinearLayout commentContainer;
	@InjectView(R.id.share_container)
	LinearLayout shareBtn;
	@InjectView(R.id.tv_feed_home_share)
	TextView tvShare;
	@InjectView(R.id.tv_feed_home_like)
	TextView tvLike;
	@InjectView(R.id.tv_feed_home_comment)
	TextView tvComment;

	LikeButtonHandler likeHelper;

	/**
	 * Views must be injected first, because the LikeButtonHandler receives likeBtn and
	 * setupTypefaces touches the labels.
	 */
	public FeedCommentBarHolder(View rootView) {
		ButterKnife.inject(this, rootView);
		likeHelper = new LikeButtonHandler(rootView.getContext(), likeBtn);
		setupTypefaces();
	}
	
	/**
	 * Each label shows the count and a singular or plural noun, or the bare noun when the count is
	 * zero or below: 1 like gives "1 Like", 3 comments give "3 Comments", and 0 likes give "Like".
	 */
	private void updateCounts(Feed feed) {
		if (feed != null && likeBtn != null) {
			
				tvLike.setText(feed.getLikes() > 0 ? feed.getLikes() + (feed.getLikes() == 1 ? " Like" : " Likes") : "Like");

			tvComment.setText(feed.getCommentCount() > 0 ? feed.getCommentCount() + (feed.getCommentCount() == 1 ? " Comment" : " Comments"): "Comment");
		}
	}

	private void setupTypefaces() {
		tvLike.setTypeface(FontUtils.getRobotoMediumFont());
		tvComment.setTypeface(FontUtils.getRobotoMediumFont());
	}

	/**
	 * A null feed leaves the icon, labels and listeners from any earlier bind untouched. Each call
	 * replaces the listeners, so a recycled holder acts only on the latest feed.
	 */
	public void bindFeed(final Context context, final Feed feed) {
		if (feed != null) {
			if (feed.isLiked()) {
				ivLike.setImageResource(R.drawable.like_filled);
			} else {
				ivLike.setImageResource(R.drawable.like);
			}

			likeHelper.setLiked(feed.isLiked());
			likeHelper.setTarget(feed.getFeedId(), true);
			likeHelper.setLabel("feedimage");
			likeHelper.setScreenName(feedKey(feed.getFeedId()));

			// The callbacks set the captured feed's liked flag and like count before relabelling:
			// 4 likes become 5 on like and return to 4 on unlike.
			likeHelper.setListener(new LikeButtonHandler.LikeStateListener() {

				@Override
				public void onLiked() {
					ivLike.setImageResource(R.drawable.like_filled);

					feed.setLiked(true);
					feed.setLikes(feed.getLikes()+1);

					updateCounts(feed);
				}

				@Override
				public void onUnliked() {
					ivLike.setImageResource(R.drawable.like);

					feed.setLiked(false);

					feed.setLikes(feed.getLikes()-1);
					
					updateCounts(feed);
				}
			});

			OnClickListener commentClickListener = new OnClickListener() {

				@Override
				public void onClick(View v) {
										
					Intent intent = ActivityUtils.getIntent(36, feed.getEndPoint(), "3", null, context);
					intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					context.startActivity(intent); 
					
					// Each analytics call has its own try block, so a failure in the first still
					// lets the second run. Neither can disturb the click, because the activity has
					// already been started.
					try {
						AnalyticsHelper.sendEvent("feedimage", "feedcommentleft", feedKey(feed.getFeedId()), 1L);
					} catch (Exception e) {
					}
					try {
						Map<String, Object> params = new HashMap<String, Object>();
						params.put("action", "feedcommentleft");
						params.put("label", feedKey(feed.getFeedId()));
						AnalyticsTracker.track2("feedimage", params);
					} catch (Exception e) {
					}
				}
			};
			commentContainer.setOnClickListener(commentClickListener);

			shareBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					ShareUtils.share(context, "PhoneGuide", feed.getShareUrl());
				}
			});
			// The share button is hidden unless StringUtils.isNotEmpty accepts the share URL, so
			// its click handler is only reachable when that check passed.
			shareBtn.setVisibility(StringUtils.isNotEmpty(feed.getShareUrl()) ? View.VISIBLE : View.GONE);

			updateCounts(feed);
		}
	}
	
	 /**
	  * Builds the analytics label from the feed id, a colon and the customer flag. The same label
	  * is used for the like handler's screen name and for both comment-click events.
	  */
	 private String feedKey(long feedId) {
		 return feedId+":"+AnalyticsHelper.getCustomerFlag();
	 }

}
