/*
 * Turns taps on a view group into like or unlike toggles for one item, which is an answer or a
 * comment depending on setTarget. Each tap flips the local liked flag and notifies the
 * LikeListener. It then posts an answer-specific or comment-specific status event on AppBus and,
 * when an item id is set, runs a LikeTask on the shared thread pool. A server flag can require a
 * logged-in customer first. setTarget, setLiked and setListener should come before the first tap.
 */
package com.calberen.holder.qna;

import qna2.LikeTask;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.calberen.event.AppBus;
import com.calberen.event.qna.QnaAnswerLikeStatusChangeEvent;
import com.calberen.event.qna.QnaCommentLikeStatusChangeEvent;
import com.calberen.response.qna.QnaLikeStatusChangeResponse;
import com.calberen.utils.ActivityUtils;
import com.calberen.utils.NMobThreadPool;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.app.AppUtils;

import app.auth.DeferredRunner;
import services.ServiceLocator;

import java.lang.ref.WeakReference;

public class QnaLikeToggle {

	private WeakReference<Context> contextRef;
	boolean liked = false;
	boolean isAnswer = true;
	private Long itemId;
	private LikeListener listener = null;

	public interface LikeListener {
		void onLiked(boolean fromUser);
		void onUnliked(boolean fromUser);
	}

	public QnaLikeToggle(Context context, ViewGroup viewGroup) {
		this.contextRef = new WeakReference<>(context);
		viewGroup.setOnClickListener(clickListener);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// When the server variable demands login, only a positive customer id lets the tap
			// through; any other id defers the tap.
			if (ServerVariableUtils.serverVariableResponse.qnaLikeForcedLogin) {
				if (AppUtils.getCustomerId() > 0)
					toggleLike();
				else
					requireLogin(v);
			} else {
				toggleLike();
			}
		}
	};

	private void toggleLike() {
		liked = !liked;
		// The event post and the LikeTask both sit inside this check, so with no listener set a
		// tap only flips liked.
		if (listener != null) {
			// The listener is always told the change came from the user, whatever isAnswer holds.
			if (liked)
				listener.onLiked(true);
			else
				listener.onUnliked(true);
			if(isAnswer){
				AppBus.getInstance().post(new QnaAnswerLikeStatusChangeEvent(itemId, new QnaLikeStatusChangeResponse(liked)));
			} else {
				AppBus.getInstance().post(new QnaCommentLikeStatusChangeEvent(itemId, new QnaLikeStatusChangeResponse(liked)));
			}
			// The bus event above is posted even with a null id; only the background request needs
			// one.
			if (itemId != null) {
				LikeTask task = new LikeTask(contextRef.get(), itemId, isAnswer);
				task.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
			}
		}
	}

	/**
	 * Queues a runnable that repeats the click on the same view, then opens activity type 108;
	 * contextRef.get() may return null once the context has been collected.
	 */
	private void requireLogin(final View anchor) {
		DeferredRunner runner = ServiceLocator.getInstance().get(DeferredRunner.class);
		runner.enqueue(new Runnable() {
			@Override
			public void run() {
				if (anchor != null)
					anchor.callOnClick();
			}
		});
		ActivityUtils.loadActivityByTypeWithAnimation(108, null, null, contextRef.get());
	}

	public void setTarget(Long id, boolean isAnswer) {
		this.itemId = id;
		this.isAnswer = isAnswer;
	}

	public void setLiked(boolean liked) {
		this.liked = liked;
	}

	public void setListener(LikeListener listener) {
		this.listener = listener;
	}
}
