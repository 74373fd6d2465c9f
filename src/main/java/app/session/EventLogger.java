/*
 * Builds the parameter bundle for one screen visit and logs it through SessionEvents, using the
 * application context that the SDK holds.
 */
package app.session;

import android.os.Bundle;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.internal.Constants;

import app.tokencache.SessionEvents;

/**
 * Logs the time spent on a screen as an app event.
 */
final class EventLogger {

    private EventLogger() {
    }

    /**
     * "fb_aa_time_spent_on_view" with the screen's name and the seconds as the value; a visit
     * shorter than a second is not logged.
     */
    static void logTimeSpent(String activityName, long timeSpentInSeconds) {
        // Zero and negative durations are dropped, for example a visit counted as 0 seconds.
        if (timeSpentInSeconds <= 0) {
            return;
        }
        Bundle params = new Bundle();
        params.putString(Constants.AA_TIME_SPENT_SCREEN_PARAMETER_NAME, activityName);
        // The seconds become the summed value, so 42 seconds is logged as 42.0.
        params.putDouble(AppEventsConstants.EVENT_PARAM_VALUE_TO_SUM, timeSpentInSeconds);
        SessionEvents.newInstance(FacebookSdk.getApplicationContext())
                .logEvent(Constants.AA_TIME_SPENT_EVENT_NAME, params);
    }
}
