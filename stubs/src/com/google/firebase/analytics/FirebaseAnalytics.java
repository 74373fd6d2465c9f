/*
 * Stand-in for the Firebase Analytics SDK (library not served here): records each logged event in
 * memory and sends nothing. Tests read what was logged through getLoggedEvents().
 */
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class FirebaseAnalytics {

    /** Event names the app logs. */
    public static final class Event {
        public static final String VIEW_ITEM = "view_item";
    }

    /** Parameter names the app puts in an event's bundle. */
    public static final class Param {
        public static final String ITEM_ID = "item_id";
        public static final String ITEM_NAME = "item_name";
        public static final String ITEM_CATEGORY = "item_category";
        public static final String VALUE = "value";
        public static final String CURRENCY = "currency";
        public static final String QUANTITY = "quantity";
        public static final String TRANSACTION_ID = "transaction_id";
        public static final String AFFILIATION = "affiliation";
    }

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

    private static FirebaseAnalytics instance;

    private final List<LoggedEvent> events = new ArrayList<LoggedEvent>();

    private FirebaseAnalytics() {
    }

    /**
     * One instance per process; the context is not needed since nothing is sent.
     */
    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    public void logEvent(String name, Bundle params) {
        synchronized (events) {
            if (events.size() == MAX_EVENTS) {
                events.remove(0);
            }
            events.add(new LoggedEvent(name, params == null ? null : new Bundle(params)));
        }
    }

    /**
     * A copy of the events logged so far, oldest first.
     */
    public List<LoggedEvent> getLoggedEvents() {
        synchronized (events) {
            return new ArrayList<LoggedEvent>(events);
        }
    }
}
