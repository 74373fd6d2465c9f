/*
 * Stand-in for the Segment analytics client (com.segment.analytics.android:analytics). The served
 * client fetches its settings from Segment's servers when it is built and uploads queued events;
 * this one records each identify and track call in memory and sends nothing. Tests read what was
 * recorded through getRecordedCalls().
 */
package com.segment.analytics;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Analytics {

    /** Integrations that Options can switch on or off by name. */
    public enum BundledIntegration {
        APPS_FLYER("AppsFlyer"),
        MIXPANEL("Mixpanel");

        final String key;

        BundledIntegration(String key) {
            this.key = key;
        }
    }

    /** Builds a client. Nothing is sent, so the context and the write key are not needed. */
    public static class Builder {
        /**
         * Both arguments are ignored here, so a null context or an empty write key still gives a
         * client, unlike the Segment library, which throws IllegalArgumentException for either.
         */
        public Builder(Context context, String writeKey) {
        }

        public Analytics build() {
            return new Analytics();
        }
    }

    /**
     * One identify or track call: its type ("identify" or "track"), the user id or event name, a
     * copy of the traits or properties, and a copy of the integrations the options switched.
     */
    public static final class RecordedCall {
        public final String type;
        public final String name;
        public final Map<String, Object> values;
        public final Map<String, Object> integrations;

        RecordedCall(String type, String name, Map<String, Object> values, Options options) {
            this.type = type;
            this.name = name;
            this.values = values == null ? new LinkedHashMap<String, Object>() : new LinkedHashMap<String, Object>(values);
            this.integrations = options == null ? new LinkedHashMap<String, Object>() : new LinkedHashMap<String, Object>(options.integrations);
        }
    }

    /** Only the most recent calls are kept, so a long run does not grow without bound. */
    private static final int MAX_CALLS = 500;

    private static Analytics singleton;

    private final List<RecordedCall> calls = new ArrayList<RecordedCall>();

    Analytics() {
    }

    /**
     * The installed instance. With none installed, a new one is installed first.
     */
    public static synchronized Analytics with(Context context) {
        if (singleton == null) {
            singleton = new Analytics();
        }
        return singleton;
    }

    /**
     * Installs the instance that with() returns. Unlike the served client, a later call replaces
     * the instance instead of failing, so each start of the app in one process (one per test)
     * installs its own.
     */
    public static synchronized void setSingletonInstance(Analytics analytics) {
        if (analytics == null) {
            throw new IllegalArgumentException("Analytics must not be null.");
        }
        singleton = analytics;
    }

    /**
     * No argument is checked here, unlike the Segment library, which throws
     * IllegalArgumentException when both the user id and the traits are empty.
     */
    public void identify(String userId, Traits newTraits, Options options) {
        record(new RecordedCall("identify", userId, newTraits, options));
    }

    public void track(String event, Properties properties, Options options) {
        if (event == null || event.trim().length() == 0) {
            throw new IllegalArgumentException("event must not be null or empty.");
        }
        record(new RecordedCall("track", event, properties, options));
    }

    private void record(RecordedCall call) {
        synchronized (calls) {
            if (calls.size() == MAX_CALLS) {
                calls.remove(0);
            }
            calls.add(call);
        }
    }

    /**
     * A copy of the calls recorded so far, oldest first.
     */
    public List<RecordedCall> getRecordedCalls() {
        synchronized (calls) {
            return new ArrayList<RecordedCall>(calls);
        }
    }
}
