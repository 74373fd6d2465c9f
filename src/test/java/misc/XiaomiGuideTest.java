/*
 * Checks when the home screen starts the auto-start guide. launch builds HomeActivity and waits
 * until three things hold: the first call has been posted, the server variables are in memory, and
 * the stored intent info is empty exactly when AppUtils.isXiaomiPhone() is false. nextGuide then
 * drains the activities the home screen started and returns the guide's intent, or null if none
 * was started. The manufacturer is set on ShadowBuild before the first launch of each test.
 */
package misc;

import android.content.Intent;
import android.provider.Settings;

import com.calberen.R;
import com.calberen.activity.app.XiaomiAutoStartGuideActivity;
import com.calberen.activity.home.HomeActivity;
import com.calberen.utils.ServerVariableUtils;
import com.calberen.utils.SharedPrefUtil;
import com.calberen.utils.app.AppUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowBuild;

import harness.StandInTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J33: on Xiaomi phones, whose system stops apps from starting in the background, the home
 * screen shows a guide to the auto-start setting, at the launches the server variables set.
 */
public class XiaomiGuideTest extends StandInTest {

    /** A launch of the app; the first one also stores the server variables of the first call. */
    HomeActivity launch() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, launchIntent()).setup().get();
        // The last condition waits until the stored intent info matches the phone type, so a
        // launch never returns before the guide decision can have been made.
        waitFor("the first call", () -> server.requests.contains("POST /app/firstCall")
                && ServerVariableUtils.serverVariableResponse != null
                && SharedPrefUtil.getInstance().getXiaomiIntentInfo().isEmpty() != AppUtils.isXiaomiPhone());
        return home;
    }

    static Intent nextGuide(HomeActivity home) {
        Intent started;
        // Each call pops one started intent, so any activities started before the guide are
        // skipped and used up.
        while ((started = shadowOf(home).getNextStartedActivity()) != null) {
            if (XiaomiAutoStartGuideActivity.class.getName().equals(started.getComponent().getClassName())) {
                return started;
            }
        }
        return null;
    }

    @Test
    public void theFirstLaunchOnAXiaomiPhoneShowsTheGuideWhichOpensTheSettings() {
        ShadowBuild.setManufacturer("Xiaomi");
        Intent guideIntent = nextGuide(launch());
        assertEquals(XiaomiAutoStartGuideActivity.class.getName(), guideIntent.getComponent().getClassName());

        XiaomiAutoStartGuideActivity guide = Robolectric.buildActivity(XiaomiAutoStartGuideActivity.class, guideIntent)
                .setup().get();
        click(guide.findViewById(R.id.open_settings_btn));

        // The guide finishes itself once it has opened settings.
        assertTrue(guide.isFinishing());
        // The auto-start screen the server names is not on this phone, so the settings open.
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(guide).getNextStartedActivity().getAction());
        // A further launch straight after the first does not start the guide again.
        assertNull(nextGuide(launch()));
    }

    @Test
    public void afterTheGuideTheNextOneWaitsForTheLaunchesAndDaysTheServerSets() {
        ShadowBuild.setManufacturer("Xiaomi");
        assertEquals(XiaomiAutoStartGuideActivity.class.getName(), nextGuide(launch()).getComponent().getClassName());

        // None of the next five launches starts the guide, so the launches or days the server
        // variables require are not reached within them.
        for (int i = 0; i < 5; i++) {
            assertNull(nextGuide(launch()));
        }
    }

    @Test
    public void otherPhonesNeverSeeTheGuide() {
        // With another manufacturer set, isXiaomiPhone is false, and no launch starts the guide.
        ShadowBuild.setManufacturer("Google");
        assertNull(nextGuide(launch()));
        assertNull(nextGuide(launch()));
    }
}
