/*
 * Checks the chat bubble service that each screen binds. One service instance is shared across
 * screens, and it reacts to sign-in and sign-out events posted on AppBus by opening the left menu
 * drawer. A successful sign-in opens the drawer once, on the next screen built; a sign-out opens
 * it on the current screen; a failed sign-in does nothing.
 */
package misc;

import android.os.Looper;
import android.view.Gravity;

import androidx.drawerlayout.widget.DrawerLayout;

import com.calberen.R;
import com.calberen.activity.base.NMobFragmentActivity;
import com.calberen.activity.notification.NotificationCenterActivity;
import com.calberen.event.AppBus;
import com.calberen.event.feeds.LoggedOutEvent;
import com.calberen.event.login.UserSignedInEvent;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import harness.StandInTest;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J28: the chat bubble service that every screen binds; it follows the screen in front and acts
 * on the account events the app posts.
 */
public class ChatBubbleTest extends StandInTest {

    static NMobFragmentActivity screen() {
        ActivityController<NotificationCenterActivity> controller = Robolectric.buildActivity(NotificationCenterActivity.class).setup();
        // Binding finishes after setup() returns, so the wait loops until the service reference is
        // set.
        waitFor("the bound service", () -> controller.get().getChatBubbleService() != null);
        return controller.get();
    }

    /** Runs the drawer's slide as the frames drawn on a device would, then reads its state. */
    static boolean leftDrawerOpen(NMobFragmentActivity activity) {
        DrawerLayout drawer = activity.findViewById(R.id.menuDrawer);
        // Forty steps of 20 ms advance the main looper by 800 ms in all. computeScroll is called
        // each step so the drawer's scroller moves as it would between drawn frames, and
        // isDrawerOpen then reads the settled state.
        for (int frame = 0; frame < 40; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            drawer.computeScroll();
        }
        return drawer.isDrawerOpen(Gravity.LEFT);
    }

    @Test
    public void aSignInOpensTheMenuOfTheNextScreen() {
        NMobFragmentActivity first = screen();
        AppBus.getInstance().post(new UserSignedInEvent(true));
        // The sign-in leaves the screen that was already shown untouched.
        assertFalse(leftDrawerOpen(first));

        NMobFragmentActivity next = screen();
        // Both screens hold the same service instance, which is what carries the pending menu
        // opening from one screen to the next.
        assertSame(first.getChatBubbleService(), next.getChatBubbleService());
        assertTrue(leftDrawerOpen(next));

        // Only once per sign-in.
        assertFalse(leftDrawerOpen(screen()));
    }

    @Test
    public void aSignOutOpensTheMenuOfTheScreenInFront() {
        NMobFragmentActivity shown = screen();
        AppBus.getInstance().post(new LoggedOutEvent());

        assertTrue(leftDrawerOpen(shown));
    }

    @Test
    public void aFailedSignInChangesNothing() {
        screen();
        // Passing false marks the sign-in as failed.
        AppBus.getInstance().post(new UserSignedInEvent(false));

        assertFalse(leftDrawerOpen(screen()));
    }
}
