/*
 * Checks that the app's analytics calls arrive in the recorded calls of the Segment, Firebase and
 * SessionEvents classes. Each helper scans one recorded list for a single matching entry and
 * reports whether it found one. The test first checks the app-open track, then opens a
 * notification landing page and checks its screen view and its own event.
 */
package misc;

import android.content.Intent;
import android.os.Bundle;

import com.calberen.activity.notification.NotificationLandingPageActivity;
import com.calberen.utils.ActivityUtils;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.segment.analytics.Analytics;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import app.tokencache.SessionEvents;
import harness.StandInTest;

import static org.junit.Assert.assertTrue;

/**
 * J34: the app's analytics calls reach the analytics services, here stand-ins that record what
 * they are given: the app's start (Segment), and a screen's view (Firebase) and its own event
 * (Facebook app events).
 */
public class AnalyticsTest extends StandInTest {

    /**
     * Matches a VIEW_ITEM event whose params give the category "screen" and the item name asked
     * for; an event without params never matches.
     */
    static boolean screenViewLogged(String screen) {
        for (FirebaseAnalytics.LoggedEvent e : FirebaseAnalytics.getInstance(RuntimeEnvironment.getApplication()).getLoggedEvents()) {
            Bundle p = e.params;
            if (FirebaseAnalytics.Event.VIEW_ITEM.equals(e.name) && p != null
                    && "screen".equals(p.getString(FirebaseAnalytics.Param.ITEM_CATEGORY))
                    && screen.equals(p.getString(FirebaseAnalytics.Param.ITEM_NAME))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Matches on the event name and the "action" string in its params; a null params bundle never
     * matches.
     */
    static boolean appEventLogged(String name, String action) {
        for (SessionEvents.LoggedEvent e : SessionEvents.getLoggedEvents()) {
            if (name.equals(e.name) && e.params != null && action.equals(e.params.getString("action"))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only calls of type "track" count, so a call of another type with the same name does not
     * match.
     */
    static boolean segmentTracked(String event) {
        for (Analytics.RecordedCall c : Analytics.with(RuntimeEnvironment.getApplication()).getRecordedCalls()) {
            if ("track".equals(c.type) && event.equals(c.name)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theStartAndAScreensViewAndEventAreRecorded() {
        // Nothing in the test body starts the app, so this track call must already have been made
        // before the body ran.
        assertTrue(segmentTracked("App Open"));

        // The page key passed here reappears in both checks below, after the screen name prefix
        // and as the event's action.
        Intent intent = ActivityUtils.getIntent(24, "festive-offers", null, null, RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(NotificationLandingPageActivity.class, intent).setup();

        assertTrue(screenViewLogged("Notification landing page activity:festive-offers"));
        assertTrue(appEventLogged("Notificationlandingpageactivity", "festive-offers"));
    }
}
