/*
 * Stand-in for the app-events logger of Facebook's SDK, under the name the app gives it
 * (GoogleAnalyticsTracker logs its events to one, SessionTracker tells it when an activity stops).
 * The served SDK queues events for Facebook's servers; this one records each logged event in
 * memory and sends nothing. With the SDK's debug mode and its APP_EVENTS logging behaviour on (as
 * GoogleAnalyticsTracker sets them), each event is also written to the log. Tests read what was
 * logged through getLoggedEvents().
 */
package app.tokencache;

import android.content.Context;
import android.os.Bundle;

import com.facebook.LoggingBehavior;
import com.facebook.internal.Logger;

import java.util.ArrayList;
import java.util.List;

public class SessionEvents {

    private static final String TAG = "AppEvents";

    /** One logEvent call: the event name and a copy of its parameters (null when none). */
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }
    }

    /** Only the most recent events are kept, so a long run does not grow without bound. */
    private static final int MAX_EVENTS = 500;

    /** Shared by all loggers of the process, as the SDK's event queue is. */
    private static final List<LoggedEvent> events = new ArrayList<LoggedEvent>();

    private SessionEvents() {
    }

    /**
     * The context is not needed since nothing is sent.
     */
    public static SessionEvents newInstance(Context context) {
        return new SessionEvents();
    }

    public void logEvent(String eventName, Bundle parameters) {
        LoggedEvent event = new LoggedEvent(eventName, parameters == null ? null : new Bundle(parameters));
        synchronized (events) {
            if (events.size() == MAX_EVENTS) {
                events.remove(0);
            }
            events.add(event);
        }
        Logger.log(LoggingBehavior.APP_EVENTS, TAG, "Logged event: " + eventName + " " + parameters);
    }

    /**
     * The SDK writes the events still queued for sending to storage here. Nothing is queued for
     * sending, so there is nothing to write.
     */
    public static void onActivityStopped() {
    }

    /**
     * A copy of the events logged so far, oldest first.
     */
    public static List<LoggedEvent> getLoggedEvents() {
        synchronized (events) {
            return new ArrayList<LoggedEvent>(events);
        }
    }
}
