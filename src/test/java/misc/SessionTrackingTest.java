/*
 * Checks that SessionTracker logs an activate-app event when the first screen starts and a
 * time-spent event when that screen pauses. aFreshProcess registers the tracker with the new
 * application when its callback is not already there. It also records in seen how many events were
 * logged before the test. next searches only the events after that index and waits until one with
 * the given name appears.
 */
package misc;

import android.app.Application;
import android.os.Bundle;

import com.calberen.activity.notification.NotificationCenterActivity;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.internal.Constants;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import app.session.SessionTracker;
import app.tokencache.SessionEvents;
import harness.StandInTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * J35: app sessions from the screens' lifecycle: a session starts with the first screen, and the
 * time spent on a screen is logged when it is left.
 */
public class SessionTrackingTest extends StandInTest {

    /**
     * This is the index in SessionEvents.getLoggedEvents() where this test's events begin, so
     * events logged by earlier tests are ignored.
     */
    int seen;

    /**
     * The tracker hooks into the application once per process (NmobApplication.onCreate); each
     * test here has a new application, so it is hooked into this one as a fresh process would be.
     */
    @Before
    public void aFreshProcess() {
        Application app = RuntimeEnvironment.getApplication();
        // The callbacks are read from the application's private list. A tracker callback is
        // recognised by its class name starting with SessionTracker's name, which also matches the
        // nested and anonymous classes of SessionTracker.
        List<?> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        boolean hooked = false;
        for (Object c : callbacks) {
            hooked |= c.getClass().getName().startsWith(SessionTracker.class.getName());
        }
        if (!hooked) {
            // started and currentSession are cleared before init, so the tracker does not carry
            // over the session of a previous test.
            ReflectionHelpers.setStaticField(SessionTracker.class, "started", new AtomicBoolean(false));
            ReflectionHelpers.setStaticField(SessionTracker.class, "currentSession", null);
            SessionTracker.init(app, FacebookSdk.getApplicationId());
        }
        seen = SessionEvents.getLoggedEvents().size();
    }

    SessionEvents.LoggedEvent next(String name) {
        // A one-element array lets the lambda hand the found event back, because a captured local
        // variable cannot be assigned.
        SessionEvents.LoggedEvent[] found = new SessionEvents.LoggedEvent[1];
        waitFor(name, () -> {
            List<SessionEvents.LoggedEvent> events = SessionEvents.getLoggedEvents();
            for (int i = seen; i < events.size(); i++) {
                if (name.equals(events.get(i).name)) {
                    found[0] = events.get(i);
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    @Test
    public void aSessionStartsWithTheFirstScreenAndTheTimeOnAScreenIsLogged() throws Exception {
        ActivityController<NotificationCenterActivity> screen = Robolectric.buildActivity(NotificationCenterActivity.class).setup();
        assertNotNull(next(AppEventsConstants.EVENT_NAME_ACTIVATED_APP));
        assertNotNull(SessionTracker.getSessionId());

        // Sleeping just over a second should log a time spent of about 1.0, which is checked
        // within 0.5, so any value from 0.5 to 1.5 passes.
        Thread.sleep(1100);
        screen.pause();
        Bundle spent = next(Constants.AA_TIME_SPENT_EVENT_NAME).params;
        assertEquals("NotificationCenterActivity", spent.getString(Constants.AA_TIME_SPENT_SCREEN_PARAMETER_NAME));
        assertEquals(1.0, spent.getDouble(AppEventsConstants.EVENT_PARAM_VALUE_TO_SUM), 0.5);
    }
}
