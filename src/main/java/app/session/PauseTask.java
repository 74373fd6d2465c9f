/*
 * Runs on the session executor after an activity pauses. It stamps the pause time on the current
 * session, creating one if none exists. When no activity remains active, it schedules a
 * SessionEndCheck after the session timeout. Finally it logs the seconds since the last resume and
 * persists the session.
 */
package app.session;

import android.content.Context;

import java.util.concurrent.TimeUnit;

/**
 * helper class for session pause
 */
final class PauseTask implements Runnable {
    final long time;
    final Context context;
    final String sessionId;

    @Override
    public void run() {

        if (SessionTracker.currentSession == null) {
            SessionTracker.currentSession = new Session(time, null);
        }
        SessionTracker.currentSession.setLastEventTime(time);
        if (SessionTracker.activeActivities.get() <= 0) {
            SessionEndCheck endTask = new SessionEndCheck(this);
            synchronized (SessionTracker.lock) {
                SessionTracker.sessionTimeoutTask = SessionTracker.executor.schedule(endTask, SessionTracker.getSessionTimeout(), TimeUnit.SECONDS);
            }
        }
        // seconds since the last resume
        long timeSpentOnPage = 0;
        // The field holds the time of the last resume. For example, resumed at 10000 ms and paused
        // at 13500 ms gives 3 seconds, because integer division drops the remainder. While the
        // field is 0, 0 is logged.
        if (SessionTracker.lastPauseTime > 0) {
            timeSpentOnPage = (this.time - SessionTracker.lastPauseTime) / 1000;
        }
        // report the time spent on the activity
        EventLogger.logTimeSpent(this.sessionId, timeSpentOnPage);
        SessionTracker.currentSession.writeToStorage();

    }

    PauseTask(long time, Context context, String sessionId) {
        this.time = time;
        this.context = context;
        this.sessionId = sessionId;
    }
}
