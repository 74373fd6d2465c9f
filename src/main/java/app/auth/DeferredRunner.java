/*
 * Queues Runnables through enqueue and waits for a successful UserSignedInEvent on AppBus. When
 * one arrives, it posts each queued task in order to a Handler bound to the constructing thread's
 * looper, then empties the queue. clearPending drops queued work without running it.
 */
package app.auth;

import android.os.Handler;

import com.calberen.event.AppBus;
import com.calberen.event.login.UserSignedInEvent;

import java.util.ArrayList;

import app.alert.AlertManager;
import app.event.bus.Subscribe;

public class DeferredRunner implements AlertManager {

	private ArrayList<Runnable> pendingTasks = new ArrayList<>();

	private Handler handler = null;

	private boolean hasPending = false;

	public DeferredRunner() {

		this.handler = new Handler();

		AppBus.getInstance().register(this);
	}

	public void enqueue(Runnable r) {
		if (r != null) {
			pendingTasks.add(r);
			hasPending = true;
		}
	}

	public void clearPending() {
		if (hasPending) {
			this.pendingTasks.clear();
			hasPending = false;
		}
	}

	public void flush() {

		for (Runnable r : pendingTasks) {
			handler.post(r);
		}
		// Cleared after posting so that a later sign-in event does not run the same tasks a second
		// time.
		clearPending();
	}

	@Subscribe
	public void onLoginSuccessfull(UserSignedInEvent e) {
		if (e != null && e.isSuccessfull()) {
			flush();
		}
	}
}
