/*
 * Builds the event bundles for the start and end of a session and logs each through a new
 * SessionEvents for the given context. The end event reads its length, interruption count and
 * source from a Session.
 */
package app.session;

import android.content.Context;
import android.os.Bundle;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.internal.SourceApplicationInfo;

import app.tokencache.SessionEvents;

/**
 * Logs the start and the end of an app session as app events.
 */
final class ImageStore {

    /**
     * Source value used when it is not known how the app was opened.
     */
    private static final String UNCLASSIFIED = "Unclassified";

    private ImageStore() {
    }

    /**
     * "fb_mobile_activate_app", with how the app was opened.
     */
    static void logSessionStart(Context context, String activityName, SourceApplicationInfo sourceInfo, String appId) {
        Bundle params = new Bundle();
        params.putString(AppEventsConstants.EVENT_PARAM_SOURCE_APPLICATION,
                sourceInfo != null ? sourceInfo.toString() : UNCLASSIFIED);
        SessionEvents.newInstance(context).logEvent(AppEventsConstants.EVENT_NAME_ACTIVATED_APP, params);
    }

    /**
     * "fb_mobile_deactivate_app", with the session's length in seconds, its interruptions and
     * how the app was opened. Nothing is logged without a session.
     */
    static void logSessionEnd(Context context, String activityName, Session session, String appId) {
        if (session == null) {
            return;
        }
        // A clock set back while the app ran gives no negative length.
        long sessionLength = Math.max(0, session.getSessionLength());
        Bundle params = new Bundle();
        // A session restored from preferences keeps its interruption count but has no source info,
        // so its end event reports Unclassified.
        params.putInt(AppEventsConstants.EVENT_NAME_SESSION_INTERRUPTIONS, session.getInterruptionCount());
        params.putString(AppEventsConstants.EVENT_PARAM_SOURCE_APPLICATION,
                session.getSourceInfo() != null ? session.getSourceInfo().toString() : UNCLASSIFIED);
        // The length is divided by 1000, so 90500 is logged as 90.5.
        params.putDouble(AppEventsConstants.EVENT_PARAM_VALUE_TO_SUM, sessionLength / 1000.0);
        SessionEvents.newInstance(context).logEvent(AppEventsConstants.EVENT_NAME_DEACTIVATED_APP, params);
    }
}
