/*
 * Offers methods named after log priorities, under a tag, with one shared instance tagged
 * FirebaseCrashlytics. Each one-argument method forwards with a null throwable, and each
 * two-argument method only evaluates isLoggable for its priority and discards the result.
 */
package app.logging;

import android.util.Log;

public class CrashlyticsLogger {

	private final String tag;

	private int level = Log.INFO;

	public CrashlyticsLogger(String tag) {
		this.tag = tag;
	}

	static final CrashlyticsLogger instance = new CrashlyticsLogger("FirebaseCrashlytics");

	/**
	 * With the default level INFO, INFO, WARN and ERROR pass; DEBUG and VERBOSE pass only when
	 * Log.isLoggable enables them for the tag.
	 */
	private boolean isLoggable(int priority) {
		return level <= priority || Log.isLoggable(tag, priority);
	}

	public static CrashlyticsLogger getInstance() {
		return instance;
	}

	public void debug(String message) {
		debug(message, null);
	}

	// Only the level is checked here, nothing gets written.
	public void debug(String message, Throwable throwable) {
		isLoggable(Log.DEBUG);
	}

	public void error(String message) {
		error(message, null);
	}

	public void error(String message, Throwable throwable) {
		isLoggable(Log.ERROR);
	}

	public void info(String message) {
		info(message, null);
	}

	public void info(String message, Throwable throwable) {
		isLoggable(Log.INFO);
	}

	public void verbose(String message) {
		verbose(message, null);
	}

	public void verbose(String message, Throwable throwable) {
		isLoggable(Log.VERBOSE);
	}

	public void warn(String message) {
		warn(message, null);
	}

	public void warn(String message, Throwable throwable) {
		isLoggable(Log.WARN);
	}
}
