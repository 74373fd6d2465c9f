/*
 * Holds one session's state in fields and mirrors it to a private preferences file. writeToStorage
 * saves it, getStoredSession rebuilds it with the same id, and clearStoredSession removes it. A
 * stored zero marks a field as absent, so a session whose last event time is null is written but
 * never read back. The source info lives only in memory.
 */
package app.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.facebook.FacebookSdk;
import com.facebook.appevents.internal.SourceApplicationInfo;

import java.util.UUID;

/**
 * One app session: when it started, when the last activity event happened, how often it was
 * interrupted and how the app was opened. The current session is kept in the app's preferences,
 * so a session the process did not end is logged as ended on the next start.
 */
class Session {

    /**
     * Preferences file name and keys. Changing any of them makes sessions already stored
     * unreadable.
     */
    private static final String PREFS = "app.session";
    private static final String KEY_START_TIME = "session_start_time";
    private static final String KEY_LAST_EVENT_TIME = "session_last_event_time";
    private static final String KEY_INTERRUPTION_COUNT = "session_interruption_count";
    private static final String KEY_SESSION_ID = "session_id";

    private final long startTime;
    /**
     * May be null, in which case getSessionLength returns 0 and writeToStorage stores 0.
     */
    private Long lastEventTime;
    private int interruptionCount;
    private final UUID sessionId;
    /** How the app was opened; only known for a session started in this process. */
    private SourceApplicationInfo sourceInfo;

    Session(long startTime, Long lastEventTime) {
        // A new session gets a random id.
        this(startTime, lastEventTime, UUID.randomUUID());
    }

    /**
     * getStoredSession also uses this constructor, to keep the stored id.
     */
    private Session(long startTime, Long lastEventTime, UUID sessionId) {
        this.startTime = startTime;
        this.lastEventTime = lastEventTime;
        this.sessionId = sessionId;
    }

    private static SharedPreferences getPreferences() {
        return FacebookSdk.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The session written by writeToStorage, or null when none is stored.
     */
    static Session getStoredSession() {
        SharedPreferences preferences = getPreferences();
        long startTime = preferences.getLong(KEY_START_TIME, 0);
        long lastEventTime = preferences.getLong(KEY_LAST_EVENT_TIME, 0);
        String sessionId = preferences.getString(KEY_SESSION_ID, null);
        // 0 is the getLong default, so a missing key and a stored 0 look the same, and either
        // makes the session count as absent.
        if (startTime == 0 || lastEventTime == 0 || sessionId == null) {
            return null;
        }
        // A stored id that is not a valid UUID string makes fromString throw
        // IllegalArgumentException.
        Session session = new Session(startTime, lastEventTime, UUID.fromString(sessionId));
        // The interruption count is not a constructor argument, so it is set after the session is
        // built.
        session.interruptionCount = preferences.getInt(KEY_INTERRUPTION_COUNT, 0);
        return session;
    }

    static void clearStoredSession() {
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        getPreferences().edit()
                .remove(KEY_START_TIME)
                .remove(KEY_LAST_EVENT_TIME)
                .remove(KEY_INTERRUPTION_COUNT)
                .remove(KEY_SESSION_ID)
                .apply();
    }

    void writeToStorage() {
        getPreferences().edit()
                .putLong(KEY_START_TIME, startTime)
                .putLong(KEY_LAST_EVENT_TIME, lastEventTime != null ? lastEventTime : 0)
                .putInt(KEY_INTERRUPTION_COUNT, interruptionCount)
                .putString(KEY_SESSION_ID, sessionId.toString())
                .apply();
    }

    long getStartTime() {
        return startTime;
    }

    Long getLastEventTime() {
        return lastEventTime;
    }

    void setLastEventTime(Long lastEventTime) {
        this.lastEventTime = lastEventTime;
    }

    int getInterruptionCount() {
        return interruptionCount;
    }

    void incrementInterruptionCount() {
        interruptionCount++;
    }

    UUID getSessionId() {
        return sessionId;
    }

    SourceApplicationInfo getSourceInfo() {
        return sourceInfo;
    }

    void setSourceInfo(SourceApplicationInfo sourceInfo) {
        this.sourceInfo = sourceInfo;
    }

    /**
     * From the start to the last activity event, 0 before any event.
     */
    long getSessionLength() {
        // For example, a start of 1000 and a last event of 61000 give 60000. A last event before
        // the start gives a negative length.
        return lastEventTime != null ? lastEventTime - startTime : 0;
    }
}
