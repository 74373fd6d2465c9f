/*
 * Stand-in for the Facebook SDK's app-event Constants: the time-spent event's names and the
 * default session timeout (the served SDK's values).
 */
package com.facebook.appevents.internal;

public final class Constants {

    public static final String AA_TIME_SPENT_EVENT_NAME = "fb_aa_time_spent_on_view";
    public static final String AA_TIME_SPENT_SCREEN_PARAMETER_NAME = "fb_aa_time_spent_view_name";

    private Constants() {
    }

    public static int getDefaultAppEventsSessionTimeoutInSeconds() {
        return 60;
    }
}
