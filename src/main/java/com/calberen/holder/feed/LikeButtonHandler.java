/*
 * Handles taps on a like button for a feed item or a comment. The constructor attaches its click
 * listener to the given button; callers then set target, label, screen name, initial state and a
 * listener. A tap either toggles the like at once or, when the server variable demands login and
 * no customer is logged in, queues a replay of the click and opens the login screen. A toggle
 * flips the local state, logs analytics, notifies the listener, posts a bus event and, when an id
 * is known, starts a FeedLikeTask.
 */
package com.calberen.holder.feed;

import android.content.Context;
import android.view.View;

import app.analytics.AnalyticsHelper;
import app.analytics.AnalyticsTracker;
import app.auth.DeferredRunner;
import feed.FeedLikeTask;

import com.calberen.event.AppBus;
import com.calberen.event.feeds.likes.CommentLikeStatusChangeEvent;
import com.calberen.event.feeds.likes.FeedLikeStatusChangeEvent;
import com.calberen.response.feeds.likes.LikeStatusResponse;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.app.AppUtils;

import services.ServiceLocator;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class LikeButtonHandler {

	/**
	 * Held weakly so the handler does not keep the context alive; get() returns null once it has
	 * been collected, and that null is passed on unchanged.
	 */
	private WeakReference<Context> contextRef;
	boolean isLiked = false;
	boolean isFeedItem = true;
	private Long itemId;
	private String label;
	private String screenName;

	private LikeStateListener listener = null;

	public LikeButtonHandler( Context context, View btn) {
		this.contextRef = new WeakReference<>(context);
		// clickListener is declared below, but as an instance field initializer it is assigned
		// before this constructor body runs, so the button receives a non-null listener.
		btn.setOnClickListener(clickListener);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View view) {
			// A customer id above zero counts as logged in; zero or a negative id sends the user
			// to login.
			if (ServerVariableUtils.serverVariableResponse.likeForcedLogin) {
				//forced login is on
				if (AppUtils.getCustomerId() > 0) {
					//user logged in
					toggleLike();
				} else {
					//user not logged in
					loginThenRetryClick(view);
				}
			} else {
				//forced login is off, allow liking functionality to anybody.
				toggleLike();
			}
		}

	};

	private void toggleLike() {

		// The flip happens even when listener is null, but everything after it is skipped then, so
		// without a listener a tap only changes isLiked.
		isLiked = !isLiked;

		if (listener != null) {

			try {
				AnalyticsHelper.sendEvent(label, "feedlikeleft", screenName, 1l);
			} catch (Exception e) {

			}

			try {
				Map map = new HashMap();
				map.put("action", "feedlikeleft");
				map.put("label", label);
				AnalyticsTracker.track2(screenName, map);
			} catch (Exception e) {

			}

			if (isLiked)
				listener.onLiked();
			else
				listener.onUnliked();

			if (isFeedItem) {
				// isFeedItem picks the event type; the event is posted even when itemId is null,
				// while the task below runs only with an id.
				AppBus.getInstance().post( new FeedLikeStatusChangeEvent(itemId, new LikeStatusResponse(isLiked)));
			} else {
				AppBus.getInstance().post( new CommentLikeStatusChangeEvent(itemId, new LikeStatusResponse(isLiked)));
			}

			if (itemId != null) {
				new FeedLikeTask(contextRef.get(), itemId, isFeedItem).executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
			}

		}
	}

	// Replays the click once the user has logged in, then opens the login screen.
	private void loginThenRetryClick(final View clickedView) {
		DeferredRunner deferredRunner = ServiceLocator.getInstance().get(DeferredRunner.class);
		deferredRunner.enqueue(new Runnable() {
			@Override
			public void run() {
				if (clickedView != null) {
					// callOnClick reruns the click listener, which checks the customer id again
					// before toggling.
					clickedView.callOnClick();
				}
			}
		});
		ActivityUtils.loadActivityByTypeWithAnimation(108, null, null, this.contextRef.get());
	}

	public void setTarget(Long itemId, boolean isFeedItem) {
		this.itemId = itemId;
		this.isFeedItem = isFeedItem;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public void setScreenName(String screenName) {
		this.screenName = screenName;
	}

	/**
	 * Sets the state without notifying, posting or logging, so the next tap flips from this value,
	 * e.g. true gives onUnliked.
	 */
	public void setLiked(boolean liked) {
		isLiked = liked;
	}

	public void setListener(LikeStateListener listener) {
		this.listener = listener;
	}

	public interface LikeStateListener {
		void onLiked();
		void onUnliked();
	}

}
