/*
 * Tracks app usage sessions through activity lifecycle callbacks that init registers once. Create,
 * resume and pause gather their data on the main thread and hand the work to one single-thread
 * scheduled executor, so the current session changes only on that thread and in call order. Resume
 * and pause keep a count of active activities and cancel any pending timeout. A pause that leaves
 * none active schedules a session end after the configured timeout. A resume after a longer gap
 * ends the old session and starts a new one.
 */
package app.session;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.facebook.FacebookSdk;

import java.util.UUID;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import com.facebook.LoggingBehavior;
import com.facebook.appevents.internal.AppEventUtility;
import com.facebook.appevents.internal.Constants;
import com.facebook.appevents.internal.SourceApplicationInfo;
import com.facebook.internal.FetchedAppSettings;
import com.facebook.internal.FetchedAppSettingsManager;
import com.facebook.internal.Logger;
import com.facebook.internal.Utility;

import app.tracking.SessionHelper;
import app.tokencache.SessionEvents;

public class SessionTracker {

    private static final String TAG = "v1.a";

    /**
     * Shared with PauseTask and SessionEndCheck. Null means there is no session, and the executor
     * tasks create one when needed.
     */
    static volatile Session currentSession;
    /**
     * A single thread means the create, resume, pause and end-check tasks never overlap and run in
     * the order they were submitted.
     */
    final static ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
    /**
     * Holds the pending end check from the last pause. It is guarded by lock in every write.
     */
    static volatile ScheduledFuture sessionTimeoutTask;
    final static Object lock = new Object();
    /**
     * Counts activities resumed but not yet paused. pauseSession keeps it from going below zero.
     */
    static AtomicInteger activeActivities = new AtomicInteger(0);
    /**
     * Holds the time of the last resume. It is written in resumeSession and read by PauseTask to
     * measure time on the page, and stays 0 until the first resume.
     */
    static long lastPauseTime;
    static String appId;
    private static AtomicBoolean started = new AtomicBoolean(false);
    private static final SessionHelper sessionHelper = new SessionHelper();

    private static void cancelTimeout() {
        synchronized (lock) {
            if (sessionTimeoutTask != null) {
                // cancel(false) lets an end check that is already running finish, and stops only
                // one that is still waiting.
                sessionTimeoutTask.cancel(false);
            }
            sessionTimeoutTask = null;
        }
    }

    /**
     * session timeout in seconds
     */
    static int getSessionTimeout() {

        // Falls back to the SDK default timeout when there are no app settings for the application
        // id.
        FetchedAppSettings appSettings = FetchedAppSettingsManager.getAppSettingsWithoutQuery(FacebookSdk.getApplicationId());
        if (null == appSettings) {
            return Constants.getDefaultAppEventsSessionTimeoutInSeconds();
        }
        return appSettings.getSessionTimeoutInSeconds();

    }

    public static void createSession(final Activity activity) {
        // Time and activity data are captured here on the main thread, so the task uses the moment
        // of creation even if the executor runs it later.
        final long startTime = System.currentTimeMillis();
        final Context appContext = activity.getApplicationContext();
        final String sessionId = Utility.getActivityName(activity);
        final SourceApplicationInfo info = SourceApplicationInfo.Factory.create(activity);

        Runnable task = new Runnable() {
            @Override
            public void run() {
                if (currentSession == null) {
                    Session savedSession = Session.getStoredSession();
                    // A stored session that was never ended is logged as ended before the new one
                    // starts, so its data is reported.
                    if (null != savedSession) {
                        ImageStore.logSessionEnd(appContext, sessionId, savedSession, appId);
                    }

                    currentSession = new Session(startTime, null);
                    currentSession.setSourceInfo(info);
                    ImageStore.logSessionStart(appContext, sessionId, info, appId);
                }
            }
        };
        executor.execute(task);

    }

    private static void pauseSession(final Activity activity) {

        // Clamped so that an unmatched pause cannot drive the count negative. For example, 0
        // decremented to -1 is reset to 0.
        if (activeActivities.decrementAndGet() < 0) {
            activeActivities.set(0);
        }
        // Any pending end check is cancelled here. PauseTask schedules a new one if no activity is
        // left.
        cancelTimeout();

        final long currentTime = System.currentTimeMillis();
        final Context appContext = activity.getApplicationContext();
        final String sessionId = Utility.getActivityName(activity);
        sessionHelper.onActivityPaused(activity);
        PauseTask pauseTask = new PauseTask(currentTime, appContext, sessionId);
        executor.execute(pauseTask);
    }

    public static void resumeSession(final Activity activity) {

        activeActivities.incrementAndGet();
        cancelTimeout();
        // The task's start time and lastPauseTime receive the same timestamp.
        final long startTime = lastPauseTime = System.currentTimeMillis();
        final Context appContext = activity.getApplicationContext();
        final String sessionId = Utility.getActivityName(activity);
        sessionHelper.onActivityResumed(activity);
        Runnable resumeTask = new Runnable() {
            @Override
            public void run() {

                if (currentSession == null) {
                    currentSession = new Session(startTime, null);
                    ImageStore.logSessionStart(appContext, sessionId, null, appId);
                } else {
                    if (currentSession.getLastEventTime() != null) {
                        long suspendedTime = startTime - currentSession.getLastEventTime();
                        // With a 60 second timeout, a resume 90000 ms after the last event ends
                        // the old session and starts a new one. A 5000 ms gap only counts an
                        // interruption, and a gap of 1000 ms or less changes only the last event
                        // time.
                        if (suspendedTime > getSessionTimeout() * 1000) {
                            ImageStore.logSessionEnd(appContext, sessionId, currentSession, appId);
                            ImageStore.logSessionStart(appContext, sessionId, null, appId);
                            currentSession = new Session(startTime, null);

                        } else if (suspendedTime > 1000) {
                            currentSession.incrementInterruptionCount();
                        }
                    }
                }
                // always update the last event time
                currentSession.setLastEventTime(startTime);
                currentSession.writeToStorage();

            }
        };

        executor.execute(resumeTask);

    }

    public static void init(Application application, String appid) {
        // compareAndSet lets only the first caller register callbacks. Later calls return at once,
        // even with a different app id.
        if (!started.compareAndSet(false, true)) {
            return;
        }
        appId = appid;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
                Logger.log(LoggingBehavior.APP_EVENTS, TAG, "onActivityCreated");
                AppEventUtility.assertIsMainThread();
                createSession(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                Logger.log(LoggingBehavior.APP_EVENTS, TAG, "onActivityStarted");

            }

            @Override
            public void onActivityResumed(Activity activity) {
                Logger.log(LoggingBehavior.APP_EVENTS, TAG, "onActivityResumed");
                AppEventUtility.assertIsMainThread();
                resumeSession(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
                Logger.log(LoggingBehavior.APP_EVENTS, TAG, "onActivityPaused");
                AppEventUtility.assertIsMainThread();
                pauseSession(activity);
            }

            @Override
            public void onActivityStopped(Activity activity) {
                Logger.log(LoggingBehavior.APP_EVENTS, TAG, "onActivityStopped");
                // The stop is only forwarded to SessionEvents and does not change the session
                // count here.
                SessionEvents.onActivityStopped();
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
                Logger.log(LoggingBehavior.APP_EVENTS, TAG, "onActivitySaveInstanceState");
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                Logger.log(LoggingBehavior.APP_EVENTS, TAG, "onActivityDestroyed");
            }
        });
    }

    /**
     * Returns null before the first create or resume task has made a session, and after an end
     * check has cleared it.
     */
    public static UUID getSessionId() {
        if (currentSession != null) {
            return currentSession.getSessionId();

        }
        return null;
    }


}
