/*
 * Mirrors the like toggle for spam flags. Each tap on the given view flips spammed and tells the
 * SpamListener. It then posts an answer-specific or comment-specific spam event on AppBus and,
 * when an item id is set, runs a SpamFlagTask with the new state on the shared thread pool. No
 * login check is made.
 */
package com.calberen.holder.qna;

import qna2.SpamFlagTask;

import android.content.Context;
import android.view.View;

import com.calberen.event.AppBus;
import com.calberen.event.qna.QnaAnswerSpamStatusChangeEvent;
import com.calberen.event.qna.QnaCommentSpamStatusChangeEvent;
import com.calberen.response.qna.QnaSpamStatusChangeResponse;
import com.calberen.utils.NMobThreadPool;

import java.lang.ref.WeakReference;

public class QnaSpamToggle {

	private WeakReference<Context> contextRef;
	boolean spammed = false;
	boolean isAnswer = true;
	private Long itemId;
	private SpamListener listener = null;

	public interface SpamListener {
		void onSpamMarked(boolean fromUser);
		void onSpamUnmarked(boolean fromUser);
	}

	public QnaSpamToggle(Context context, View viewGroup) {
		this.contextRef = new WeakReference<>(context);
		viewGroup.setOnClickListener(clickListener);
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			toggleSpam();
		}
	};

	private void toggleSpam() {
		spammed = !spammed;
		// Without a listener a tap flips spammed but sends neither the event nor the request.
		if (listener != null) {
			if (spammed)
				listener.onSpamMarked(true);
			else
				listener.onSpamUnmarked(true);
			if(isAnswer){
				AppBus.getInstance().post(new QnaAnswerSpamStatusChangeEvent(itemId, new QnaSpamStatusChangeResponse(spammed)));
			} else {
				AppBus.getInstance().post(new QnaCommentSpamStatusChangeEvent(itemId, new QnaSpamStatusChangeResponse(spammed)));
			}
			if (itemId != null) {
				// The task receives the state after the flip, e.g. true on the first tap from the
				// default false.
				SpamFlagTask task = new SpamFlagTask(contextRef.get(), itemId, isAnswer, spammed);
				task.executeOnExecutor(NMobThreadPool.NMOB_THREAD_POOL_EXECUTOR);
			}
		}
	}

	public void setTarget(Long id, boolean isAnswer) {
		this.itemId = id;
		this.isAnswer = isAnswer;
	}

	public void setSpammed(boolean spammed) {
		this.spammed = spammed;
	}

	public void setListener(SpamListener listener) {
		this.listener = listener;
	}
}
