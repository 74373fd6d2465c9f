/*
 * Runs once the session timeout has passed. If no activity was resumed in the meantime, it logs
 * the session end and clears both the stored and the current session. In every case it drops the
 * pending-timeout handle.
 */
package app.session;

class SessionEndCheck implements Runnable {
    final PauseTask pauseTask;

    @Override
    public void run() {
        if (SessionTracker.activeActivities.get() <= 0) {
            ImageStore.logSessionEnd(pauseTask.context, pauseTask.sessionId, SessionTracker.currentSession, SessionTracker.appId);
            Session.clearStoredSession();
            SessionTracker.currentSession = null;
        }
        synchronized (SessionTracker.lock) {
            SessionTracker.sessionTimeoutTask = null;
        }

    }


    SessionEndCheck(PauseTask pauseTask) {
        this.pauseTask = pauseTask;
    }

}
